package com.intellij.ide.session.core;

/** Listener registered with the session provider; its members are reached reflectively. */
public interface U {
}
