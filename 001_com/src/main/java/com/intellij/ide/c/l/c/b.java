package com.intellij.ide.c.l.c;

/** A named action binding of a session panel model; its members are reached reflectively. */
public interface b {
}
