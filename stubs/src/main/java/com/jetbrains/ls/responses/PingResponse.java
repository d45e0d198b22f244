// Stand-in for the host platform: the floating licence server's answer to a ping.
package com.jetbrains.ls.responses;

public class PingResponse extends AbstractFloatingResponse {
  public PingResponse(String message, ResponseCode responseCode) {
    super(message, responseCode);
  }
}
