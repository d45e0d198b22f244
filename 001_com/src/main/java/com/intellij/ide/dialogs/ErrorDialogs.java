package com.intellij.ide.dialogs;

import com.intellij.client.context.ClientContext;
import com.intellij.ide.session.RemoteFolder;
import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.Connector2;
import com.intellij.ide.session.core.RemoteResponse;
import com.intellij.ide.snapshot.Channel;

import java.util.List;

/**
 * The default connector of a session, answering over its channel when no page owner claims the client.
 * Its obfuscated original is c/l/Gz.java (left out with the rest of ide/c), so no answer is written here.
 */
public class ErrorDialogs implements Connector2 {
  public ErrorDialogs(Channel channel, long key) {
  }

  @Override
  public RemoteResponse callForResult(ClientId2 clientId, boolean key, boolean point, long seed) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean checkFlag(ClientId2 clientId, boolean key, short seedHigh, int seedMid, boolean point, int seedLow) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void sendOption(ClientId2 clientId, boolean key, long seed, boolean point) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void fireEvent(ClientId2 clientId, long seed) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void fireEventWith(ClientId2 clientId, long seed, RemoteFolder folder) {
    throw new UnsupportedOperationException();
  }

  @Override
  public List listItems(long seed, ClientId2 clientId, ClientContext context) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String describe(ClientId2 clientId, long seed, boolean point) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String resolveName(ClientId2 clientId, long seed, boolean nestedGroups) {
    throw new UnsupportedOperationException();
  }

  @Override
  public ErrorContext getHandler(long seed) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getLabel(short seedHigh, int seedMid, int seedLow, ClientId2 clientId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String readText(long seed, ClientId2 clientId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String readPath(long seed, ClientId2 clientId) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String formatMessage(short seedHigh, ClientId2 clientId, int seedMid, String text, int seedLow) {
    throw new UnsupportedOperationException();
  }

  @Override
  public String lookupText(String text, long seed) {
    throw new UnsupportedOperationException();
  }
}
