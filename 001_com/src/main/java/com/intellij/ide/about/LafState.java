package com.intellij.ide.about;

/** A loading state of a panel model's value; its members are reached reflectively. */
public interface LafState<T> {
}
