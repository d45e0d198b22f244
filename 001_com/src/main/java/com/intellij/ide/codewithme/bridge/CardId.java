package com.intellij.ide.codewithme.bridge;

/**
 * Target card of a consent request; also holds the flow flags the bridge classes read (active and visible true,
 * enabled and inactive false is the normal path).
 */
public enum CardId {
  ;

  private static volatile boolean enabled;
  private static volatile boolean visible = true;
  private static volatile boolean active = true;
  private static volatile boolean inactive;

  static boolean isEnabled() { return enabled; }

  static boolean isVisible() { return visible; }

  static boolean isActive() { return active; }

  static void setActive(boolean value) { active = value; }

  static boolean isInactive() { return inactive; }
}
