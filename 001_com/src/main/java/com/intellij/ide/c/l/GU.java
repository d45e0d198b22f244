package com.intellij.ide.c.l;

import com.intellij.ide.dialogs.ClientSession;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

// The dialog a session's entries are picked in; its content and closing are reached reflectively.
class GU extends DialogWrapper {
  private final ClientSession session;

  GU(long key, ClientSession session) {
    super(true);
    this.session = session;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
