package com.intellij.ide.session.core;

import com.intellij.client.context.ClientContext;
import com.intellij.ide.dialogs.ErrorContext;
import com.intellij.ide.session.RemoteFolder;

import java.util.List;

/** Connector a session routes its client's requests to. */
public interface Connector2 {
  RemoteResponse callForResult(ClientId2 clientId, boolean key, boolean point, long seed);

  boolean checkFlag(ClientId2 clientId, boolean key, short seedHigh, int seedMid, boolean point, int seedLow);

  void sendOption(ClientId2 clientId, boolean key, long seed, boolean point);

  void fireEvent(ClientId2 clientId, long seed);

  void fireEventWith(ClientId2 clientId, long seed, RemoteFolder folder);

  List listItems(long seed, ClientId2 clientId, ClientContext context);

  String describe(ClientId2 clientId, long seed, boolean point);

  String resolveName(ClientId2 clientId, long seed, boolean nestedGroups);

  ErrorContext getHandler(long seed);

  String getLabel(short seedHigh, int seedMid, int seedLow, ClientId2 clientId);

  String readText(long seed, ClientId2 clientId);

  String readPath(long seed, ClientId2 clientId);

  String formatMessage(short seedHigh, ClientId2 clientId, int seedMid, String text, int seedLow);

  String lookupText(String text, long seed);
}
