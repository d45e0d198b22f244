package com.intellij.ide.c.w;

/** Kind of a session panel role; its constants are reached reflectively. */
public class c {
}
