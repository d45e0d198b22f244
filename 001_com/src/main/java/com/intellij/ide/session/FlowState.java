package com.intellij.ide.session;

/** Flow flag read by {@link SessionSettings}; non-null is the normal path. */
final class FlowState {
  private static volatile int[] current = new int[0];

  private FlowState() {
  }

  static int[] current() { return current; }
}
