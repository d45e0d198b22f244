package com.intellij.ide.codewithme.bridge;

import javax.swing.JComponent;

/** Shows or hides a link of a {@link ConsentPanel}; it is called reflectively. */
class LinkVisibilityListener implements Listener {
  final ConsentPanel panel;
  final JComponent link;

  LinkVisibilityListener(ConsentPanel panel, JComponent link) {
    this.panel = panel;
    this.link = link;
  }
}
