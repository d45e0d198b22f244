package com.intellij.ide.settings.panel;

import com.intellij.ui.components.JBPanel;

/** A card of the licence list panel; also holds the flow flag its users read (non-null is the normal path). */
class CardPanelBase extends JBPanel {
  private static volatile int[] flags = new int[0];

  static int[] flags() { return flags; }
}
