// Stand-in for the host platform: a floating licence server's response, with its result code.
package com.jetbrains.ls.responses;

public abstract class AbstractFloatingResponse extends AbstractResponse {
  private final ResponseCode responseCode;

  protected AbstractFloatingResponse(String message, ResponseCode responseCode) {
    super(message);
    this.responseCode = responseCode;
  }

  public ResponseCode getResponseCode() {
    return responseCode;
  }
}
