package com.intellij.ide.dialogs;

// The formatter of a dialog model's session.
public final class RemoteFormatter implements Formatter {
  private final ClientSession2 session;

  public RemoteFormatter(long key, ClientSession2 session) {
    this.session = session;
  }
}
