package com.intellij.ide.session;

import com.intellij.ide.session.core.ClientId2;

import java.util.Date;

/** Payload store kept in a file of the data directory; its members are reached reflectively. */
public class RemoteAssetStore implements Payload {
  public RemoteAssetStore(ClientId2 clientId, Date createdAt, long key, Date updatedAt, String prefix, String path, String backupPath) {
  }
}
