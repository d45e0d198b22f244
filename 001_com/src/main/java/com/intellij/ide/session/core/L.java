package com.intellij.ide.session.core;

/** Transport of a licence session; its members are reached reflectively. */
public interface L {
}
