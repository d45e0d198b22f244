package com.intellij.ide.c.l.c;

/** Argument of a session panel report; its members are reached reflectively. */
public class U {
}
