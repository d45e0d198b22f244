package com.intellij.ide.statistics.log;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** An activity of a page being logged: what, where from, its text and the input event that started it. */
class ActivityTracker {
  final AbstractPageStore store;
  final EventKind kind;
  final EventOrigin origin;
  final String text;
  final FusInputEvent event;

  ActivityTracker(AbstractPageStore store, EventKind kind, EventOrigin origin, String text, FusInputEvent event, long key) {
    this.store = store;
    this.kind = kind;
    this.origin = origin;
    this.text = text;
    this.event = event;
  }
}
