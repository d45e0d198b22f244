package com.intellij.ide.session.core;

/** A failure reported by the licence server, with the server's own text when it sent one. */
public class SessionException extends Exception {
  final String localizedMessage;

  public SessionException(String message, short keyHigh, int keyMiddle, int keyLow, String localizedMessage) {
    super(message);
    this.localizedMessage = localizedMessage;
  }
}
