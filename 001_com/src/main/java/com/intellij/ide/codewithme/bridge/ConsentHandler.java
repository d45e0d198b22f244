package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.codewithme.dialogs.DialogHandle;
import com.jetbrains.crypt.ConfigItem;

import java.util.concurrent.CompletableFuture;

/** Host side of the consent exchange of a client session. */
public interface ConsentHandler {
  CompletableFuture requestAsync(short keyHigh, int keyMid, int keyLow);

  void setUpSession(long key, ConfigItem item);

  void startDeferredConnect(long key, boolean privileged, String bridge);

  void notifyHandlers(long key);

  CardId resolveTarget(short keyHigh, int keyMid, int keyLow);

  DialogHandle fetchStatus(long key);

  void addEntry(Listener listener, long key);

  void removeEntry(Listener listener, short keyHigh, int keyMid, int keyLow);

  void addHandler(long key, Callback handler);

  void removeHandler(short keyHigh, int keyMid, Callback handler, int keyLow);
}
