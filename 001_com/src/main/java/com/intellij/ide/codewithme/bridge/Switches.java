package com.intellij.ide.codewithme.bridge;

/** Flow flags read by {@link ConsentDialogs}; {@code isOn()} true and {@code isOff()} false is the normal path. */
final class Switches {
  private static volatile boolean on = true;
  private static volatile boolean off;

  private Switches() {
  }

  static boolean isOn() { return on; }

  static boolean isOff() { return off; }
}
