package com.intellij.ide.collab.status;

/** Outcome of a session start that is reported; its constants are reached reflectively. */
public class SessionStatus {
}
