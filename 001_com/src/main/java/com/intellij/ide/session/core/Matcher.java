package com.intellij.ide.session.core;

/** Check of a candidate licence entry: true keeps it, an exception rejects it. */
@FunctionalInterface
public interface Matcher {
  boolean matches(Object candidate);
}
