package com.intellij.ide.statistics.log;

/** Where a logged event comes from; its members are reached reflectively. */
public class EventOrigin {
}
