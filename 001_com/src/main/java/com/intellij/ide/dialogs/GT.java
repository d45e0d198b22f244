package com.intellij.ide.dialogs;

/** Result a session panel model holds after a connection; its members are reached reflectively. */
public class GT {
}
