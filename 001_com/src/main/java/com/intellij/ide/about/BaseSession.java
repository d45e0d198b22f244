package com.intellij.ide.about;

import com.intellij.ide.codewithme.bridge.ConsentHandler;
import com.intellij.ide.dialogs.ClientSession2;
import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ide.session.core.ClientId2;

/** Base of the session panel models: the client, its session, the consent handler and where the panel is shown. */
public abstract class BaseSession {
  protected final ClientId2 clientId;
  protected final ClientSession2 session;
  protected final ConsentHandler consent;
  protected final PanelContext panelContext;

  protected BaseSession(short keyHigh, int keyMid, int keyLow, ClientId2 clientId, ClientSession2 session,
                        ConsentHandler consent, PanelContext panelContext) {
    this.clientId = clientId;
    this.session = session;
    this.consent = consent;
    this.panelContext = panelContext;
  }
}
