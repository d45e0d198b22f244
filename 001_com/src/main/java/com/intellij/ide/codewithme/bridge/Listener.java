package com.intellij.ide.codewithme.bridge;

/** A listener of a {@link ConsentHandler}; it is called reflectively. */
public interface Listener {
}
