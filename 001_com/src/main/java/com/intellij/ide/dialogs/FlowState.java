package com.intellij.ide.dialogs;

/** Flow flag read by {@link OnboardingDialog}; non-null is the normal path. */
final class FlowState {
  private static volatile String token = "";

  private FlowState() {
  }

  static String token() { return token; }
}
