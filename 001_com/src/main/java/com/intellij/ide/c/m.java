package com.intellij.ide.c;

/** An item of a connection card; its members are reached reflectively. */
public interface m {
}
