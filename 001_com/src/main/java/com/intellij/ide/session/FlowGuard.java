package com.intellij.ide.session;

/** Flow flag read by {@link MachineIdProvider}; non-null is the normal path. */
final class FlowGuard {
  private static volatile int[] current = new int[0];

  private FlowGuard() {
  }

  static int[] current() { return current; }
}
