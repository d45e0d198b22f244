package com.intellij.ide.session;

import com.intellij.ide.dialogs.ChannelState;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.MessageListener;
import com.intellij.ide.session.dialogs.ClientSession2;

/** Client session a licence task opens; its members are reached reflectively. */
public class RemoteModelProxy implements ClientSession2 {
  public RemoteModelProxy(FeedbackReporter task, String channel, ClientId2 client, ChannelState conduit, MessageListener listener,
                          String cause, long key) {
  }
}
