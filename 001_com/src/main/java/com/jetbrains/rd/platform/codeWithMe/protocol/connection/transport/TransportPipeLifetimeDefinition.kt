package com.jetbrains.rd.platform.codeWithMe.protocol.connection.transport

import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import com.jetbrains.rd.util.lifetime.Lifetime

// Binds a transport to lifetimes: it closes when any of them ends.
class TransportPipeLifetimeDefinition(private val lifetime: Lifetime) {
  var transport: ClientTransport? = null
    set(value) {
      field = value
      value?.let { transportLifetime(lifetime) }
    }

  fun transportLifetime(lifetime: Lifetime): ClientTransport {
    val transport = transport!!
    lifetime.onTermination { transport.lifetime.terminate() }
    return transport
  }
}
