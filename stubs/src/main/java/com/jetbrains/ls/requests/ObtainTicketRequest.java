// Stand-in for the host platform: a request for a floating licence ticket.
package com.jetbrains.ls.requests;

public class ObtainTicketRequest extends AbstractRequest {
  public ObtainTicketRequest(long timestamp, String clientName, int version, int build, boolean enabled, String clientText,
                             String infoText, String extraText, String detailText) {
  }
}
