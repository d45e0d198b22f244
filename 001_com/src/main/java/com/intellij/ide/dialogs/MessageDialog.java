package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

// A dialog that shows one message.
public final class MessageDialog extends DialogWrapper {
  private final String message;

  public MessageDialog(String message, long key) {
    super(false);
    this.message = message;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message);
  }
}
