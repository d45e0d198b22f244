package com.intellij.ide.statistics.log;

/** Collects the fields of an event; its members are reached reflectively. */
class EventBuilder {
}
