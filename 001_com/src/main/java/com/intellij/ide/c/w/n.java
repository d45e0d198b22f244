package com.intellij.ide.c.w;

/** Panel state of a session; its members are reached reflectively. */
public class n {
}
