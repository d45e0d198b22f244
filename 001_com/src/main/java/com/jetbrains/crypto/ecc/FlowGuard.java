package com.jetbrains.crypto.ecc;

/** Flow flag read by {@link CurveMath}; 0 is the normal path. */
final class FlowGuard {
  private static volatile int state;

  private FlowGuard() {
  }

  static int state() { return state; }
}
