package com.intellij.ide.session;

/** Failure passed with an event to a connector, which shows its message or cause. */
public class RemoteFolder extends Exception {
}
