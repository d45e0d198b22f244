package com.intellij.ide.c.l.c;

/** State of a session panel model; its members are reached reflectively. */
public class S {
}
