package com.intellij.ide.collab.access;

/** Access level of a session; its constants are reached reflectively. */
public class AccessLevel {
}
