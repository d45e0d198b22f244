// Stand-in for the host platform: why the licence server refused a trial.
package com.jetbrains.ls.responses;

public enum TrialRejectedReason {
  REFUSED
}
