package com.intellij.ide.about;

/** Handle returned by an {@link EventSource} listener registration; calling it unsubscribes. */
@FunctionalInterface
public interface Subscription {
  void unsubscribe();
}
