package com.jetbrains.thinclient.link

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.reconnect.ClientHost
import com.jetbrains.thinclient.reconnect.result.ConnectionEstablished
import java.net.URI
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

internal interface LinkConnectionRequest

// Connects the client to the hosts that join links name, one connection at a time.
internal class LinkConnectionLoop(val userName: String, private val lifetime: LifetimeDefinition) {
    object Disconnect : LinkConnectionRequest

    class NewConnection(val url: URI) : LinkConnectionRequest

    class ConnectionProcess(val urlFlow: MutableStateFlow<ClientHost>, val job: Job)

    fun terminate() {
        lifetime.terminate()
    }

    // Runs while the established connection lives; cancelling it ends the connection.
    suspend fun connectionTracker(urlFlow: MutableStateFlow<ClientHost>, connection: ConnectionEstablished) {
        try {
            suspendCancellableCoroutine { continuation -> connection.lifetime.onTermination { continuation.resume(Unit) } }
        } finally {
            connection.lifetime.terminate()
        }
    }

    companion object {
        val logger: Logger = Logger.getInstance(LinkConnectionLoop::class.java)
    }
}
