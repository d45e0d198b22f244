package com.jetbrains.thinclient.reconnect

// What the session does when the host does not confirm; its job is not known here.
internal object FallbackHandler {
  fun handle() {
    throw UnsupportedOperationException()
  }
}
