package com.intellij.ide.session.core.G;

/** The cards of a switching session panel; its constants are reached reflectively. */
public enum X {
}
