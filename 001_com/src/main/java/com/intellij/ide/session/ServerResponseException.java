package com.intellij.ide.session;

/** The licence server answered with a refusal. */
public class ServerResponseException extends Exception {
  public ServerResponseException(String message) {
    super(message);
  }
}
