package com.intellij.ide.c.l.c;

/** A link a session panel model offers; its members are reached reflectively. */
public interface h {
}
