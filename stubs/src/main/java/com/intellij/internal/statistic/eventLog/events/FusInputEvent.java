// Stand-in for the host platform: the input event a usage-statistics event was caused by.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
  private final java.awt.AWTEvent event;

  public FusInputEvent(java.awt.AWTEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(java.awt.AWTEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }
}
