package com.intellij.ide.dialogs;

/** Links shown for a failed session request. */
public interface ErrorContext {
  String getPrimaryLink();

  String getSecondaryLink();
}
