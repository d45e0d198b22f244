package com.intellij.ide.settings.dialogs.about;

/** An action of a notice; its text and handler are reached reflectively. */
public class NoticeAction {
}
