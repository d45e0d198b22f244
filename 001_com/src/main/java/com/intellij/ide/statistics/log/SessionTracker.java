package com.intellij.ide.statistics.log;

/** The logging session of a page store. */
class SessionTracker {
  final AbstractPageStore store;

  SessionTracker(long key, AbstractPageStore store) {
    this.store = store;
  }
}
