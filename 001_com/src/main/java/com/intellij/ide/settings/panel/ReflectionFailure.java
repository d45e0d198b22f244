package com.intellij.ide.settings.panel;

/** Flow flag read by {@link NotificationBannerPanel}; null is the normal path. */
final class ReflectionFailure {
  private static volatile int[] flags;

  private ReflectionFailure() {
  }

  static int[] flags() { return flags; }
}
