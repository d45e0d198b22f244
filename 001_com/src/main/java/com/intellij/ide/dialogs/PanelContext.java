package com.intellij.ide.dialogs;

/** Where a session panel is shown; the panels size their banners by it. */
public enum PanelContext {
  DIALOG,
  POPUP
}
