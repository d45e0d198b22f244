package com.intellij.ide.session.core;

/** Answer of a connector to a session request; its members are reached reflectively. */
public class RemoteResponse {
}
