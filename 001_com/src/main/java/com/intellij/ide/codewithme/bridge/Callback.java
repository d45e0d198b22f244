package com.intellij.ide.codewithme.bridge;

/** A handler a {@link ConsentHandler} notifies; it is called reflectively. */
public interface Callback {
}
