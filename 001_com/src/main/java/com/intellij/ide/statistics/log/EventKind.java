package com.intellij.ide.statistics.log;

/** Kind of a logged event; its members are reached reflectively. */
public class EventKind {
}
