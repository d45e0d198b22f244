package com.intellij.ide.codewithme.bridge;

import com.intellij.ui.components.JBTextField;

import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Updates the input part of a {@link ConsentPanel}; it is called reflectively. */
class InputStateListener implements Listener {
  final ConsentPanel panel;
  final JEditorPane text;
  final JBTextField field;
  final JButton connect;

  InputStateListener(ConsentPanel panel, JEditorPane text, JBTextField field, JButton connect) {
    this.panel = panel;
    this.text = text;
    this.field = field;
    this.connect = connect;
  }
}
