package com.intellij.ide.dialogs;

import com.intellij.ide.codewithme.bridge.ConsentHandler;
import com.intellij.ide.session.core.ClientId2;

/** Sends a session panel's requests to the remote service of its session. */
public class RemoteProxy {
  private final ConsentHandler consent;
  private final ClientSession2 session;
  private final ClientId2 clientId;

  public RemoteProxy(ConsentHandler consent, ClientSession2 session, short keyHigh, int keyMid, int keyLow, ClientId2 clientId) {
    this.consent = consent;
    this.session = session;
    this.clientId = clientId;
  }
}
