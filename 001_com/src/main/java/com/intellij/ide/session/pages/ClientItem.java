package com.intellij.ide.session.pages;

import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.PageRef;

/** The client-side page. */
final class ClientItem implements PageRef<Object> {
  final DescriptorSource owner;
  final ExecutionGuard cacheOwner;

  ClientItem(long key, DescriptorSource owner, ExecutionGuard cacheOwner) {
    this.owner = owner;
    this.cacheOwner = cacheOwner;
  }
}
