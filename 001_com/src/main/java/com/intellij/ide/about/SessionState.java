package com.intellij.ide.about;

/** State of a session settings model; its members are reached reflectively. */
public class SessionState {
}
