package com.intellij.ide.session.core;

import org.jetbrains.annotations.Nullable;

// A product entry of the licence list; GENERIC is the entry standing for no particular product.
public class ClientId2 {
  public static final ClientId2 GENERIC = new ClientId2(null, false);

  private final String productCode;
  private final boolean dropped;

  public ClientId2(@Nullable String productCode, boolean dropped) {
    this.productCode = productCode;
    this.dropped = dropped;
  }

  public static boolean isDropped(ClientId2 id, long key) {
    return id.dropped;
  }

  public @Nullable String getProductCode(short key, int key2, int key3) {
    return productCode;
  }
}
