package com.intellij.ide.codewithme.dialogs;

/** Status of a consent dialog; its members are reached reflectively. */
public class DialogHandle {
}
