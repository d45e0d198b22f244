// Stand-in for the host platform: a usage-statistics event with any number of fields; logged events are kept in memory.
package com.intellij.internal.statistic.eventLog.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VarargEventId {
  private final List<List<?>> logged = new CopyOnWriteArrayList<>();

  public void log(List<?> pairs) {
    logged.add(pairs);
  }
}
