package com.intellij.ide.session;

/** The ticket is held elsewhere. */
public class TicketConflictException extends GuardException {
  public TicketConflictException(String message) {
    super(message);
  }
}
