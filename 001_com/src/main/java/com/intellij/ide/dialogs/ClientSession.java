package com.intellij.ide.dialogs;

import com.intellij.ide.subscription.ClientId;

public interface ClientSession extends ClientSession2 {
  String getApplicationName(ClientId clientId, long key);

  ClientId getLocalId(long key);

  boolean isDark(ClientId clientId, long key);
}
