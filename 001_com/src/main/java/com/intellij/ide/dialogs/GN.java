package com.intellij.ide.dialogs;

import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.G.h;

/** Node of a switching session panel: its consent handler, current session and client. */
public class GN {
  private final h consentHandler;
  private final GC session;
  private final ClientId2 clientId;

  public GN(h consentHandler, GC session, short keyHigh, int keyMid, int keyLow, ClientId2 clientId) {
    this.consentHandler = consentHandler;
    this.session = session;
    this.clientId = clientId;
  }
}
