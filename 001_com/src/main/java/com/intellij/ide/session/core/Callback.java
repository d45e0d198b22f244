package com.intellij.ide.session.core;

/** Callback of a session service; its members are reached reflectively. */
public interface Callback {
}
