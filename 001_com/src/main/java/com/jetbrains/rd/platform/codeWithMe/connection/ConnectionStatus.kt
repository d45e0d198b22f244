package com.jetbrains.rd.platform.codeWithMe.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.info.TransportInfo
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.Property
import java.nio.ByteBuffer
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread

// Where a wire's connection to the host stands.
sealed class ConnectionStatus

object NotConnected : ConnectionStatus()

object Connected : ConnectionStatus()

object ConnectionRefused : ConnectionStatus()

class ConnectionIncompatible(val details: String) : ConnectionStatus()

class ConnectionError(val error: Throwable) : ConnectionStatus()

// A wire over a transport to the host; a new transport can replace a dropped one.
abstract class ConnectionWire(val name: String, val clientId: ClientId, val scheduler: IScheduler, transport: ClientTransport) : IWire {
  private val statusProperty = Property<ConnectionStatus>(NotConnected)
  private val connectedProperty = Property(false)
  val status: IPropertyView<ConnectionStatus> get() = statusProperty
  val connected: IPropertyView<Boolean> get() = connectedProperty
  /** The status as the host's users of the wire read it; a closed connection is a [ClosedConnectionState]. */
  val connectionState: IPropertyView<ConnectionStatus> get() = statusProperty
  /** The transport a peer connected over, once the host has discovered it. */
  @Volatile var connectedTransport: TransportInfo? = null

  @Volatile var transport: ClientTransport = transport
    private set

  init {
    attach(transport)
  }

  private fun attach(transport: ClientTransport) {
    transport.lifetime.onTermination { if (this.transport === transport) setStatus(ConnectionError(ClosedChannelException())) }
    setStatus(if (transport.channel.isOpen) Connected else ConnectionRefused)
  }

  private fun setStatus(status: ConnectionStatus) {
    statusProperty.value = status
    connectedProperty.value = status == Connected
  }

  /** Reads from the transport until it closes, which ends the transport's lifetime. */
  fun startProcessing() {
    val current = transport
    thread(isDaemon = true, name = "$name reader") {
      val buffer = ByteBuffer.allocate(8192)
      try {
        while (current.channel.read(buffer.clear()) >= 0) {}
      } catch (_: Exception) {
      }
      current.lifetime.terminate()
    }
  }

  fun update(transport: ClientTransport) {
    this.transport = transport
    attach(transport)
  }
}
