package com.intellij.ide.session.pages;

import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.PageRef;

/** The page that observes the session. */
final class ObserverItem implements PageRef<Object> {
  final DescriptorSource owner;
  final ExecutionGuard cacheOwner;

  ObserverItem(long key, DescriptorSource owner, ExecutionGuard cacheOwner) {
    this.owner = owner;
    this.cacheOwner = cacheOwner;
  }
}
