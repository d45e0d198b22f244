package com.intellij.ide.session.pages;

import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.PageRef;

/** The page that listens to the session. */
final class ListenerItem implements PageRef<Object> {
  final DescriptorSource owner;

  ListenerItem(long key, DescriptorSource owner) {
    this.owner = owner;
  }
}
