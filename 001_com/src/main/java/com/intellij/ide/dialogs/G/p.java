package com.intellij.ide.dialogs.G;

/** A panel that reloads its model. */
interface p {
  void G_4(long key);
}
