package com.intellij.ide.session;

/** The licence server refused the ticket. */
public class TicketException extends GuardException {
  public TicketException(String message) {
    super(message);
  }
}
