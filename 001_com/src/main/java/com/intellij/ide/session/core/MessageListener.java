package com.intellij.ide.session.core;

/** Listener told when a licence task starts; its members are reached reflectively. */
public interface MessageListener {
}
