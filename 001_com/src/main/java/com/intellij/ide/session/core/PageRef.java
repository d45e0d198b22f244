package com.intellij.ide.session.core;

/** A page of a session; its members are reached reflectively. */
public interface PageRef<T> {
}
