package com.intellij.ide.dialogs;

/** Survey state of a session panel model; its constants are reached reflectively. */
public class G2 {
}
