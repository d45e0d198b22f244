package com.intellij.ide.session;

/** A licence ticket could not be had. */
public class GuardException extends Exception {
  public GuardException(String message) {
    super(message);
  }
}
