package com.intellij.ide.settings.panel;

import com.intellij.ui.components.JBPanel;

/** Base of the panels that show the state of a role; subclasses rebuild themselves from it. */
abstract class RolePanel<R> extends JBPanel {
  protected final R role;

  RolePanel(long key, R role) {
    this.role = role;
  }

  abstract void updateState(short keyHigh, int keyMid, int keyLow);
}
