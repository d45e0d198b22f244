package com.intellij.ide.session.core.Z;

import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.L;

/** Default transport of the session provider for a product; its members are reached reflectively. */
public class GV implements L {
  private final ClientId2 clientId;

  public GV(short keyHigh, int keyMid, ClientId2 clientId, int keyLow) {
    this.clientId = clientId;
  }
}
