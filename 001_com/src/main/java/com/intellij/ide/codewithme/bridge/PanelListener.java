package com.intellij.ide.codewithme.bridge;

/** A listener a {@link ConsentPanel} registers with its host; it is called reflectively. */
class PanelListener implements Listener {
  final ConsentPanel panel;

  PanelListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
