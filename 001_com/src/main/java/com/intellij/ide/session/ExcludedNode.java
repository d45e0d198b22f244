package com.intellij.ide.session;

/** Licence entry left out of the check; its members are reached reflectively. */
public interface ExcludedNode {
}
