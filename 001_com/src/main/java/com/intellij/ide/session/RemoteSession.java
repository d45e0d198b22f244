package com.intellij.ide.session;

/** Registry of the session's page cache owners; its members are reached reflectively. */
public class RemoteSession {
}
