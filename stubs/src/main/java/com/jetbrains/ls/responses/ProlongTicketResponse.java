// Stand-in for the host platform: the floating licence server's answer to a ticket prolongation.
package com.jetbrains.ls.responses;

public class ProlongTicketResponse extends AbstractFloatingResponse {
  public ProlongTicketResponse(String message, ResponseCode responseCode) {
    super(message, responseCode);
  }
}
