package com.intellij.ide.codewithme.bridge;

import com.intellij.ui.components.JBTextField;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Document listener of the code field of a {@link ConsentPanel}. */
class FieldDocumentListener implements DocumentListener {
  final ConsentPanel panel;
  final JBTextField field;

  FieldDocumentListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
