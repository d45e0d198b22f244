package com.intellij.ide.snapshot;

/** Pending licence context a report is written for; its members are reached reflectively. */
public interface Context {
}
