package com.intellij.ide.c.l.c;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

// An action of a session panel model's dialog; what it runs is reached reflectively, so nothing is run here.
class P extends AbstractAction {
  private final GJ model;

  P(GJ model, String name) {
    super(name);
    this.model = model;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }
}
