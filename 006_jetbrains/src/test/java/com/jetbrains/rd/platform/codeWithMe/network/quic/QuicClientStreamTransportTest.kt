/*
 * Checks that constructing QuicClientStreamTransport over a stub socket fails in static
 * initialisation with a StringIndexOutOfBoundsException cause, and that no packet listener was
 * registered on the socket first.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class QuicClientStreamTransportTest {
  // The QUIC transport's encoded string table is empty in the first commit (see README): it fails at
  // load, before it listens on the socket or touches the native library.
  @Test
  fun quicTransportFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    // Counts calls to either advise method, so zero shows that construction never subscribed to
    // packets.
    var listeners = 0
    val socket = object : IDatagramSocketWrapper {
      // Loopback addresses keep everything on this machine, and send does nothing in any case.
      override val localAddress = InetSocketAddress(InetAddress.getLoopbackAddress(), 40000)
      override fun send(bytes: ByteArray, address: InetSocketAddress) {}
      override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) { listeners++ }
      override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) { listeners++ }
    }
    val peer = InetSocketAddress(InetAddress.getLoopbackAddress(), 40001)
    val error = assertThrows<ExceptionInInitializerError> {
      QuicClientStreamTransport(lifetime, socket, peer, "localhost", Duration.ofSeconds(1))
    }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    assertEquals(0, listeners)
    // Terminates the lifetime that was passed to the transport.
    lifetime.terminate()
  }
}
