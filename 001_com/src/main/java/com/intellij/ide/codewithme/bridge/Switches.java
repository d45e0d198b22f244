package com.intellij.ide.codewithme.bridge;

/** Flow flags read by {@link ConsentDialogs}; false is the normal path. */
final class Switches {
  private static volatile boolean on;
  private static volatile boolean off;

  private Switches() {
  }

  static boolean isOn() { return on; }

  static boolean isOff() { return off; }
}
