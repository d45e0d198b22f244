// Stand-in for the host platform: announces a text to a screen reader, when one is active.
package com.intellij.util.ui.accessibility;

import java.awt.Component;

import javax.accessibility.AccessibleContext;

public final class AccessibleAnnouncerUtil {
  private AccessibleAnnouncerUtil() {
  }

  public static boolean isAnnouncingAvailable() {
    return ScreenReader.isActive();
  }

  public static void announce(Component component, String text, boolean interrupt) {
    AccessibleContext context = component.getAccessibleContext();
    if (context != null) context.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY, null, text);
  }
}
