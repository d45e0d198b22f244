// Stand-in for the host platform: the licence server's answer to a trial request.
package com.jetbrains.ls.responses;

public class ObtainTrialResponse extends AbstractResponse {
  private final TrialRejectedReason trialRejectedReason;

  public ObtainTrialResponse(String message, TrialRejectedReason trialRejectedReason) {
    super(message);
    this.trialRejectedReason = trialRejectedReason;
  }

  public TrialRejectedReason getTrialRejectedReason() {
    return trialRejectedReason;
  }
}
