package com.intellij.ide.agreement;

/** Flow flag read by {@link EulaUpdater}; non-null is the normal path. */
final class FlowGuard {
  private static volatile String token = "";

  private FlowGuard() {
  }

  static String token() { return token; }
}
