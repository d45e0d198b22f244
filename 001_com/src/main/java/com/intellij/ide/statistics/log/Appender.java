package com.intellij.ide.statistics.log;

/** Adds fields to a logged event; its members are reached reflectively. */
public class Appender {
}
