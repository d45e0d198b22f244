package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work to run on the application once a request has finished; onResult only keeps its result. */
public interface Callback {
  void activate(Application application);

  default void onResult(short keyHigh, int keyMid, int keyLow) {
  }
}
