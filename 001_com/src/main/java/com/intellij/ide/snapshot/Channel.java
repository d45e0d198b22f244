package com.intellij.ide.snapshot;

import com.intellij.ide.dialogs.ErrorContext;

/** Channel a licence task's default connector talks over, and that connector's error context; it names no links. */
public class Channel implements ErrorContext {
  public Channel(long key, String name) {
  }

  @Override
  public String getPrimaryLink() {
    return null;
  }

  @Override
  public String getSecondaryLink() {
    return null;
  }
}
