package com.intellij.ide.session;

/** A request to the licence server failed before an answer came. */
public class ServerRequestException extends Exception {
  public ServerRequestException(String message) {
    super(message);
  }
}
