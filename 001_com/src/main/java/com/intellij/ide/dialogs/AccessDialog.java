package com.intellij.ide.dialogs;

import com.intellij.ide.session.dialogs.model.AccessPanel;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

// The modal access dialog showing an access panel for a session.
final class AccessDialog extends DialogWrapper {
  private final AccessPanel panel;
  private final ClientSession session;

  AccessDialog(AccessPanel panel, ClientSession session, long key) {
    super(true);
    this.panel = panel;
    this.session = session;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return panel.getComponent();
  }
}
