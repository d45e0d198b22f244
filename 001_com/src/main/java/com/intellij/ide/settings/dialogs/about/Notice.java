package com.intellij.ide.settings.dialogs.about;

/** A notice shown in a banner; its text and actions are reached reflectively. */
public class Notice {
}
