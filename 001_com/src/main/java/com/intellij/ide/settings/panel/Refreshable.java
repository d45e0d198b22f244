package com.intellij.ide.settings.panel;

/** A panel that rebuilds itself from its model. */
interface Refreshable {
  void refresh(long key);
}
