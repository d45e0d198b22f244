package com.intellij.ide.dialogs;

import com.intellij.ide.session.Callback;
import com.intellij.ide.session.core.ClientId2;

import org.jetbrains.annotations.Nullable;

public interface ClientSession2 {
  @Nullable Callback getCallback(ClientId2 id, long key);

  String getVendor(ClientId2 id);

  ClientId2 getCurrent(long key);
}
