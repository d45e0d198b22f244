package com.intellij.ide.c.l.c;

/** Value a session panel model publishes; its members are reached reflectively. */
public class V {
}
