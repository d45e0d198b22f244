// Stand-in for the host platform: a request to prolong a floating licence ticket.
package com.jetbrains.ls.requests;

public class ProlongTicketRequest extends AbstractRequest {
  public ProlongTicketRequest(long timestamp, String ticketId, String clientName, String clientText, String infoText,
                              String extraText, String detailText) {
  }
}
