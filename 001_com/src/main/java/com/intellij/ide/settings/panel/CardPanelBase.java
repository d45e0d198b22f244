package com.intellij.ide.settings.panel;

import com.intellij.ui.components.JBPanel;

/** A card of the licence list panel; also holds the flow flag its users read (null is the normal path). */
class CardPanelBase extends JBPanel {
  private static volatile int[] flags;

  static int[] flags() { return flags; }
}
