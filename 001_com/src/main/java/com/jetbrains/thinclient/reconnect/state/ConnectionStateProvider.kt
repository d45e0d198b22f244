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
        /** Whether the system was asleep, which dropped the connection. */
        val systemSleep: com.jetbrains.rd.util.reactive.Property<Boolean> = com.jetbrains.rd.util.reactive.Property(false)

        @JvmStatic
        fun getInstance(): ConnectionStateProvider = service()
    }
}
