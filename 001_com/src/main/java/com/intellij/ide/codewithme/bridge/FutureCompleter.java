package com.intellij.ide.codewithme.bridge;

import java.util.concurrent.CompletableFuture;

/** A listener of a {@link ClientSessionBridge} that completes the future of a consent request. */
class FutureCompleter implements Listener {
  final CompletableFuture future;

  FutureCompleter(long key, CompletableFuture future) {
    this.future = future;
  }
}
