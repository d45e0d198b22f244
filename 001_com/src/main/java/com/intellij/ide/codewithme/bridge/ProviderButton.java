package com.intellij.ide.codewithme.bridge;

import javax.swing.JButton;

/** A provider button of a {@link ConsentPanel}. */
class ProviderButton extends JButton {
  final ConsentPanel panel;

  ProviderButton(ConsentPanel panel) {
    this.panel = panel;
  }
}
