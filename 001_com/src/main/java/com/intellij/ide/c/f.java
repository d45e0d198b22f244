package com.intellij.ide.c;

/** Callback handed to a provider request; its members are reached reflectively. */
public interface f {
}
