package com.intellij.ide.session;

/** Licence entry that carries its own checker; its members are reached reflectively. */
public interface ActionHandler {
}
