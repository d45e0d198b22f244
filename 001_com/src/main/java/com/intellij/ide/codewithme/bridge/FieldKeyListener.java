package com.intellij.ide.codewithme.bridge;

import com.intellij.ui.components.JBTextField;

import java.awt.event.KeyAdapter;

/** Key listener of the code field of a {@link ConsentPanel}. */
class FieldKeyListener extends KeyAdapter {
  final ConsentPanel panel;
  final JBTextField field;

  FieldKeyListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
