package com.intellij.ide.session;

/** Rejects a licence entry that does not belong to this client. */
public class ArgumentException extends RuntimeException {
  public ArgumentException(String message) {
    super(message);
  }
}
