package com.intellij.ide.codewithme.bridge;

import java.awt.CardLayout;

import javax.swing.JPanel;

/** Switches the cards of a {@link ConsentPanel}. */
class CardSwitcher {
  final ConsentPanel panel;
  final CardLayout layout;
  final JPanel cards;

  CardSwitcher(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }
}
