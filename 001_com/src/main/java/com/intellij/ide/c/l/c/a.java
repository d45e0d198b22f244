package com.intellij.ide.c.l.c;

import com.intellij.ide.dialogs.G2;
import com.intellij.ide.dialogs.GC;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.G.h;

/** Base of the switching session panel models: the client, the current session, its consent handler and survey state. */
public abstract class a {
  private final ClientId2 clientId;
  private final GC session;
  private final h consentHandler;
  private final G2 survey;

  protected a(short keyHigh, int keyMid, int keyLow, ClientId2 clientId, GC session, h consentHandler, G2 survey) {
    this.clientId = clientId;
    this.session = session;
    this.consentHandler = consentHandler;
    this.survey = survey;
  }

  public abstract void k(long key);
}
