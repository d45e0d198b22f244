package com.intellij.ide.c.w;

/** Handler of a session panel; its members are reached reflectively. */
public interface h {
}
