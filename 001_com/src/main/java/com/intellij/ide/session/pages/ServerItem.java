package com.intellij.ide.session.pages;

import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.PageRef;

/** The server-side page. */
final class ServerItem implements PageRef<Object> {
  final ExecutionGuard cacheOwner;
  final DescriptorSource owner;

  ServerItem(ExecutionGuard cacheOwner, DescriptorSource owner, long key) {
    this.cacheOwner = cacheOwner;
    this.owner = owner;
  }
}
