package com.jetbrains.rd.platform.codeWithMe.connection.handshake

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.thinclient.reconnect.ConnectionLink
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler

// The client's wire to the host; pins and password requests of the host go to the given handlers.
class ClientWire(
  val lifetime: Lifetime,
  scheduler: IScheduler,
  name: String,
  clientId: ClientId,
  transport: ClientTransport,
  val isSecure: Boolean,
  val onPinReceived: (String, String, String) -> Unit,
  val authHandler: ThinClientPasswordAuthHandler,
  val link: ConnectionLink?
) : ConnectionWire(name, clientId, scheduler, transport) {
  init {
    lifetime.onTermination { transport.lifetime.terminate() }
  }
}

// A wire and the lifetime of the session it carries.
class SessionConnection(val wire: ConnectionWire, val lifetime: Lifetime)
