package com.intellij.ide.settings.panel;

import com.intellij.ide.dialogs.ClientSession2;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ui.components.JBList;

import javax.swing.DefaultListModel;

/** The list of licence entries of a session. */
class LicenseList extends JBList<ClientId2> {
  final ClientSession2 session;

  LicenseList(short keyHigh, int keyMiddle, DefaultListModel<ClientId2> model, int keyLow, ClientSession2 session) {
    super(model);
    this.session = session;
  }
}
