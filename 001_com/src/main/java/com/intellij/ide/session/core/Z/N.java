package com.intellij.ide.session.core.Z;

import com.intellij.ide.dialogs.T;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Hands the result of a future to a callback; the provider runs it on the event thread. */
public class N implements Runnable {
  private final Future future;
  private final T callback;

  public N(Future future, T callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      callback.onResult(future.get());
    } catch (InterruptedException | ExecutionException e) {
      throw new IllegalStateException(e);
    }
  }
}
