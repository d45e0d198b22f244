package com.intellij.ide.codewithme.bridge;

import com.intellij.ui.components.JBTextField;

/** Resets the code field of a {@link ConsentPanel}; it is called reflectively. */
class FieldResetListener implements Listener {
  final ConsentPanel panel;
  final JBTextField field;

  FieldResetListener(ConsentPanel panel, JBTextField field) {
    this.panel = panel;
    this.field = field;
  }
}
