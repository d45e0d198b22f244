package com.intellij.ide.about;

import java.util.concurrent.Executor;

/** Helper of the dialog models; its work runs on the given executor. */
public class ModelHelper {
  private final Executor executor;

  public ModelHelper(Executor executor) {
    this.executor = executor;
  }
}
