package com.intellij.ide.c.l.c;

import com.intellij.client.context.ClientContext;
import com.intellij.ide.c.m;

/** A connected card item with the context it yields; its fields are read reflectively. */
class k {
  private final m item;
  private final ClientContext context;

  k(m item, ClientContext context) {
    this.item = item;
    this.context = context;
  }
}
