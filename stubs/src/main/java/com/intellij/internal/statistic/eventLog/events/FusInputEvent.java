// Stand-in for the host platform: the input event a usage-statistics event was caused by.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
}
