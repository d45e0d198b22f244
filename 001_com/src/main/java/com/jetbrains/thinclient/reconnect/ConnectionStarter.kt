package com.jetbrains.thinclient.reconnect

import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransportConnector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

// Opens a new transport to a host, as a reconnect needs.
object ConnectionStarter {
  suspend fun connect(lifetime: Lifetime, host: ClientHost, window: ConnectionProgressWindow?): Lazy<ClientTransport> {
    val connector = ClientTransportConnector(lifetime)
    connector.configure(ConnectionTargetResolver.resolve(lifetime, host, window).parameters)
    return lazyOf(connector.connect(lifetime))
  }
}
