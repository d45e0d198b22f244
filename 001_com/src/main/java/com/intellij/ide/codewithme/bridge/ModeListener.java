package com.intellij.ide.codewithme.bridge;

/** A listener a {@link ConsentPanel} registers with its host; it is called reflectively. */
class ModeListener implements Listener {
  final ConsentPanel panel;

  ModeListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
