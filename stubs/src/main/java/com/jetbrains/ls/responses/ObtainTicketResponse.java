// Stand-in for the host platform: the floating licence server's answer to a ticket request.
package com.jetbrains.ls.responses;

public class ObtainTicketResponse extends AbstractFloatingResponse {
  public ObtainTicketResponse(String message, ResponseCode responseCode) {
    super(message, responseCode);
  }
}
