package com.intellij.ide.codewithme.bridge;

import javax.swing.JComponent;

/** Shows or hides a box of a {@link ConsentPanel}; it is called reflectively. */
class BoxVisibilityListener implements Listener {
  final ConsentPanel panel;
  final JComponent box;

  BoxVisibilityListener(ConsentPanel panel, JComponent box) {
    this.panel = panel;
    this.box = box;
  }
}
