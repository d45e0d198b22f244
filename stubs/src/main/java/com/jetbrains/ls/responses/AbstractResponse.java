// Stand-in for the host platform: a licence-server response, with the server's message.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
  private final String message;

  protected AbstractResponse(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
