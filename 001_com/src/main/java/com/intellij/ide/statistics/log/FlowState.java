package com.intellij.ide.statistics.log;

/** Flow flag read and written back by {@link AbstractPageStore}; non-null is the normal path. */
final class FlowState {
  private static volatile int[] current = new int[0];

  private FlowState() {
  }

  static int[] current() { return current; }

  static void update(int[] value) { current = value; }
}
