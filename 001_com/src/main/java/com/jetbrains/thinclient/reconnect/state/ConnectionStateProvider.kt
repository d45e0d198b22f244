package com.jetbrains.thinclient.reconnect.state

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.state.ConnectionStateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Tracks the state of the client's connection to its host.
@Service
class ConnectionStateProvider {
    val stateTracker: ConnectionStateManager = object : ConnectionStateManager(CoroutineScope(SupervisorJob() + Dispatchers.Default)) {
        override val logTag: String get() = "ConnectionStateProvider"
        override suspend fun handleStateChange(state: ConnectionStateKind) {}
        override suspend fun terminate(exitCode: Int, message: String?) {}
    }

    companion object {
        @JvmStatic
        fun getInstance(): ConnectionStateProvider = service()
    }
}
