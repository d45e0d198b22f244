/*
 * Checks that creating either port-forwarding wrapper throws an ExceptionInInitializerError caused
 * by a StringIndexOutOfBoundsException. For the listening wrapper, it also checks that the listen
 * port still refuses connections and that the forwarded port lists no connections. Each test
 * terminates its own lifetime when done.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.jetbrains.codeWithMe.model.PortStrategy
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.ConnectException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// Both socket wrappers unpack an encoded string table in their companion; the table is empty in the
// first commit (see README), so neither class loads and no forwarding starts.
class PortForwardingSocketsTest {
  /**
   * Port 0 lets the OS pick a free port, and the socket is closed before returning, so the port is
   * free but not held.
   */
  private fun freeLoopbackPort(): Int = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }

  @Test
  fun listeningSideFailsAtLoadAndLeavesThePortRefused() {
    val lifetime = LifetimeDefinition()
    val listenPort = freeLoopbackPort()
    // The forwarded port and the listen port are two separate free ports, and only the listen
    // port, given as the desired address, is probed afterwards.
    val port = RdForwardedPort(freeLoopbackPort(), PortStrategy.ERROR_WHEN_BUSY, RdSocketAddress("127.0.0.1", listenPort))
    try {
      val error = assertThrows<ExceptionInInitializerError> { ServerSocketWrapper(lifetime, port, "0123456789").start() }
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      assertThrows<ConnectException> { Socket(InetAddress.getLoopbackAddress(), listenPort).close() }
      assertTrue(port.connections.isEmpty())
    }
    finally {
      lifetime.terminate()
    }
  }

  @Test
  fun targetSideFailsAtLoad() {
    val lifetime = LifetimeDefinition()
    ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { target ->
      val port = RdForwardedPort(target.localPort, PortStrategy.REASSIGN_WHEN_BUSY, null)
      val error = assertThrows<ExceptionInInitializerError> { SocketWrapperForPort(lifetime, port) }
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      lifetime.terminate()
    }
  }
}
