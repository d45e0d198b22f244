// Stand-in for the host platform: the floating licence server's answer to a ticket release.
package com.jetbrains.ls.responses;

public class ReleaseTicketResponse extends AbstractFloatingResponse {
  public ReleaseTicketResponse(String message, ResponseCode responseCode) {
    super(message, responseCode);
  }
}
