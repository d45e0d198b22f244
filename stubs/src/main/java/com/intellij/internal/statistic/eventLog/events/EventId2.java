// Stand-in for the host platform: a usage-statistics event with two fields; logged events are kept in memory.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventId2<T1, T2> {
  private final List<List<Object>> logged = new CopyOnWriteArrayList<>();

  public void log(T1 value1, T2 value2) {
    logged.add(java.util.Arrays.asList(value1, value2));
  }
}
