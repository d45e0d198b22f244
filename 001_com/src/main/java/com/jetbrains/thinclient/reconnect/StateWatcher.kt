package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.reconnect.state.ConnectionStateProvider
import kotlinx.coroutines.CoroutineScope

/** Logs the connection states seen while the client reconnects to [host]; runs until cancelled. */
internal suspend fun StateWatcher(host: ClientHost, scope: CoroutineScope) {
  ConnectionStateProvider.getInstance().stateTracker.stateFlow.collect {
    Logger.getInstance(ClientHost::class.java).info("${host.uri}: $it")
  }
}
