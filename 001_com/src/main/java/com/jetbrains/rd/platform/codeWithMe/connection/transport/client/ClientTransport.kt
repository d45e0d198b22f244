package com.jetbrains.rd.platform.codeWithMe.connection.transport.client

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.reconnect.ConnectionParameters
import java.net.InetSocketAddress
import java.nio.channels.SocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// An open channel to the host; it closes when its lifetime ends.
class ClientTransport(val name: String, val channel: SocketChannel, val lifetime: LifetimeDefinition) {
  @Volatile var hostFeatures: Long = 0L

  init {
    lifetime.onTermination { channel.close() }
  }
}

// Opens transports to the host the connection parameters name.
class ClientTransportConnector(private val lifetime: Lifetime) {
  private lateinit var address: InetSocketAddress

  fun configure(parameters: ConnectionParameters) {
    address = InetSocketAddress(parameters.host, parameters.port)
  }

  /** Connects, or throws the socket's error (a refused port gives a ConnectException). */
  suspend fun connect(connectionLifetime: Lifetime): ClientTransport = withContext(Dispatchers.IO) {
    val channel = SocketChannel.open(address)
    val transportLifetime = lifetime.createNested()
    connectionLifetime.onTermination { transportLifetime.terminate() }
    ClientTransport("${address.hostString}:${address.port}", channel, transportLifetime)
  }
}
