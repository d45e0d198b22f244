// Stand-in for the host platform: the licence server's answer to a licence request.
package com.jetbrains.ls.responses;

public class ObtainLicenseResponse extends AbstractResponse {
  public ObtainLicenseResponse(String message) {
    super(message);
  }
}
