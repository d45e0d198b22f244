package com.intellij.ide.about;

/** A panel model whose items are sent to the remote service. */
public interface ComponentRole {
  void updateItems();
}
