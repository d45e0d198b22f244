package com.intellij.ide.session;

import com.intellij.ide.dialogs.ChannelState;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.Connector2;
import com.intellij.ide.session.core.DescriptorSource;
import com.intellij.ide.session.core.MessageListener;
import com.intellij.ide.session.dialogs.ClientSession2;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/** Base of a per-project licence task: the subclass supplies the steps, the base the licence request. */
public abstract class FeedbackTaskBase extends PageCacheOwner {
  protected FeedbackTaskBase(ReportContext context, long key) {
  }

  protected abstract boolean isReady(long key);

  public abstract Connector2 getSettings(long key);

  protected abstract DescriptorSource createFeedbackTask(long key);

  protected abstract ClientSession2 createSession(ClientId2 client, ChannelState conduit, MessageListener listener, long key, String cause);

  public abstract void start(MessageListener listener, long key);

  protected abstract void disableFeedback(short keyHigh, int keyMid, int keyLow);

  protected abstract void enableFeedback(long key);

  // No licence source is joined to the task, so the request ends with no licence.
  public Deferred requestLicense(long key) {
    return CompletableDeferredKt.CompletableDeferred((Object) null);
  }

  protected void dispose(long key) {
  }
}
