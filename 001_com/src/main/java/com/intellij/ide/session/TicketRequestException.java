package com.intellij.ide.session;

/** The ticket request did not reach the licence server. */
public class TicketRequestException extends GuardException {
  public TicketRequestException(String message) {
    super(message);
  }
}
