package com.intellij.ide.session;

/** The licence server's answer could not be read. */
public class TicketParseException extends GuardException {
  public TicketParseException(String message) {
    super(message);
  }
}
