package com.intellij.ide.c.G;

/** Connection of a session panel model; its members are reached reflectively. */
public interface h {
}
