package com.intellij.ide.c.l;

import com.intellij.ide.dialogs.ClientSession;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

// The options dialog of a session; its choice is read reflectively after it closes.
class K extends DialogWrapper {
  private final ClientSession session;

  K(ClientSession session, long key) {
    super(true);
    this.session = session;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
