package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.session.ConsentFuture;

/** Holds the pending client of a {@link ClientSessionBridge} session set-up. */
class FutureHolder {
  final ClientSessionBridge bridge;
  final ConsentFuture future;

  FutureHolder(ClientSessionBridge bridge, ConsentFuture future) {
    this.bridge = bridge;
    this.future = future;
  }
}
