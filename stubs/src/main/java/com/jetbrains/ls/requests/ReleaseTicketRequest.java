// Stand-in for the host platform: a request to release a floating licence ticket.
package com.jetbrains.ls.requests;

public class ReleaseTicketRequest extends AbstractRequest {
  public ReleaseTicketRequest(long timestamp, String clientName, String ticketId, String clientText, String infoText,
                              String extraText, String detailText) {
  }
}
