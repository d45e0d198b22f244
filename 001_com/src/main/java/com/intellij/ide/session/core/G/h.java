package com.intellij.ide.session.core.G;

/** Consent handler of a switching session panel; its members are reached reflectively. */
public interface h {
}
