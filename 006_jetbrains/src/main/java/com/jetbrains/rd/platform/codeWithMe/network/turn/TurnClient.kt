package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import org.ice4j.TransportAddress
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicBoolean

// the client side of a TURN relay: an allocation on the server and the channels bound to peers through it
abstract class TurnClient {
  val isKeepAliveThreadRunning: AtomicBoolean = AtomicBoolean(false)

  abstract val activeAllocationOrNull: Allocation?

  abstract val socket: Socket

  abstract fun refreshAllocation()

  abstract fun channelBind(channelNumber: Int, peer: TransportAddress)

  interface Allocation {
    val relayedAddress: InetSocketAddress
    val lifetime: Lifetime
    val isRefreshRequired: Boolean
  }

  interface ChannelBinding {
    val channelNumber: Int
    val peerAddress: InetSocketAddress
    val isRefreshRequired: Boolean
  }

  interface Socket {
    val peersByChannel: Map<Int, ChannelBinding>
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)
  }
}
