package com.intellij.ide.dialogs;

/** Connection state of a session panel model; its members are reached reflectively. */
public class R {
}
