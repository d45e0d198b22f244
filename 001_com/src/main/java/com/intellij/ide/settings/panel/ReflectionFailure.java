package com.intellij.ide.settings.panel;

/** Flow flag read by {@link NotificationBannerPanel}; non-null is the normal path. */
final class ReflectionFailure {
  private static volatile int[] flags = new int[0];

  private ReflectionFailure() {
  }

  static int[] flags() { return flags; }
}
