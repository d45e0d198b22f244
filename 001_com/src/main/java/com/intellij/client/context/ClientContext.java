package com.intellij.client.context;

/** The context a session page or connector works in; its members are reached reflectively. */
public interface ClientContext {
}
