package com.intellij.ide.dialogs;

/** A session panel model that actions and roles are registered with; its members are reached reflectively. */
public interface GC {
}
