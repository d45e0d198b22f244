package com.intellij.ide.dialogs;

/** Callback that takes the result of a finished request on the event thread. */
public interface T {
  void onResult(Object result);
}
