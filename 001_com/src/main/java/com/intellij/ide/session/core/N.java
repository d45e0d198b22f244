package com.intellij.ide.session.core;

/** Data store of a product's licence session; its members are reached reflectively. */
public class N {
  private final ClientId2 clientId;

  public N(long key, ClientId2 clientId) {
    this.clientId = clientId;
  }
}
