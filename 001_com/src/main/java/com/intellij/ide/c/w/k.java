package com.intellij.ide.c.w;

/** Mode a session panel is applied in; its constants are reached reflectively. */
public class k {
}
