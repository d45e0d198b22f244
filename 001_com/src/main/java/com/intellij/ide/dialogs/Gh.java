package com.intellij.ide.dialogs;

/** Action bar of a session panel; its members are reached reflectively. */
public interface Gh {
}
