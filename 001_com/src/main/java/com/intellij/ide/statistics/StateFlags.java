package com.intellij.ide.statistics;

/** Flow flag read by the statistics log; false is the normal path. */
public final class StateFlags {
  private static volatile boolean set;

  private StateFlags() {
  }

  public static boolean isSet() { return set; }
}
