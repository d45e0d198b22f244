package com.jetbrains.thinclient.reconnect

import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.rd.platform.codeWithMe.connection.Connected
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.exceptions.IncompatibleHostException
import com.jetbrains.thinclient.reconnect.result.ConnectionAborted
import com.jetbrains.thinclient.reconnect.result.ConnectionEstablished
import com.jetbrains.thinclient.reconnect.result.ConnectionRejected
import com.jetbrains.thinclient.reconnect.result.ConnectionResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

// Connects through the retry loop and starts the session on each connection: the first answers the flow; when it
// drops, the loop connects again, until the established connection's lifetime ends.
internal class ThinClientConnectionFlow : ConnectionFlow {
    override suspend fun connect(arguments: ConnectionFlowArguments): ConnectionResult {
        val lifetime = LifetimeDefinition()
        val result = CompletableDeferred<ConnectionResult>()
        val loop = ConnectRetryLoop(ClientHost(arguments.url), ConnectionProgressWindow(), SecureWirePinHandler()) { connection ->
            SessionStarter.start(connection) {
                result.complete(ConnectionEstablished(lifetime))
                connection.wire.status.nextValue { it != Connected }
            }
        }
        lifetime.coroutineScope.launch {
            try {
                with(loop) { invoke(lifetime) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IncompatibleHostException) {
                result.complete(ConnectionRejected)
            } catch (e: Throwable) {
                result.complete(ConnectionAborted)
            } finally {
                lifetime.terminate()
            }
        }
        return result.await()
    }
}
