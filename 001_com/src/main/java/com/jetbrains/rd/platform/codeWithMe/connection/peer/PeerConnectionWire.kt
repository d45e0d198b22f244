package com.jetbrains.rd.platform.codeWithMe.connection.peer

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import com.jetbrains.rd.util.reactive.IScheduler

// A wire to a peer, which describes itself when it connects.
class PeerConnectionWire(name: String, clientId: ClientId, scheduler: IScheduler, transport: ClientTransport) :
  ConnectionWire(name, clientId, scheduler, transport) {
  /** What the peer tells of itself: [clientInfo] is the description of its client. */
  class RemoteDescription(val clientInfo: Any?)

  @Volatile var remoteDescription: RemoteDescription? = null
}
