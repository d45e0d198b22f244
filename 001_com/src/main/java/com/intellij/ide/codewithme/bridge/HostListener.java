package com.intellij.ide.codewithme.bridge;

/** A listener a {@link ConsentPanel} registers with its host; it is called reflectively. */
class HostListener implements Listener {
  final ConsentPanel panel;

  HostListener(ConsentPanel panel) {
    this.panel = panel;
  }
}
