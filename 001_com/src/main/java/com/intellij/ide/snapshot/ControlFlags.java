/*
 * Holds two static volatile flags that are read through getters only; inverted starts false and
 * strict starts true.
 */
package com.intellij.ide.snapshot;

/** Flow flags read by {@link ReportWriter}. */
final class ControlFlags {
  private static volatile boolean inverted;
  private static volatile boolean strict = true;

  private ControlFlags() {
  }

  static boolean isInverted() { return inverted; }

  static boolean isStrict() { return strict; }
}
