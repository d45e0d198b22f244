// Stand-in for the host platform: read actions, here run on a pool thread with no lock.
package com.intellij.openapi.application;

import java.util.concurrent.Callable;

public final class ReadAction {
  private ReadAction() {
  }

  public static <T> NonBlockingReadAction<T> nonBlocking(Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task);
  }
}
