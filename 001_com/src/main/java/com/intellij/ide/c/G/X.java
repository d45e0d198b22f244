package com.intellij.ide.c.G;

/** Mode of a connection; its constants are reached reflectively. */
public class X {
}
