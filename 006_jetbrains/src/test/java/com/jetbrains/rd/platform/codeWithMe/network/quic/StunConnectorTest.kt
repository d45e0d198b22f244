/*
 * Checks that the first call to StunConnector.maintainStunServerConnection throws an
 * ExceptionInInitializerError caused by a StringIndexOutOfBoundsException. The call gets a
 * loopback UDP server as its STUN target and a socket wrapper over a second loopback socket. That
 * wrapper passes sends to the real socket and drops every packet subscription, so nothing is ever
 * handed back to the connector.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class StunConnectorTest {
  // The STUN server address comes from a setting pointing at a loopback UDP socket; the connector's
  // encoded string table is empty in the first commit (see README), so it fails at load before sending.
  @Test
  fun stunConnectorFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    DatagramSocket(0, InetAddress.getLoopbackAddress()).use { server ->
      val url = StunTurnUrl(StunTurnUrl.Protocol.STUN, System.getProperty("test.stun.host", "127.0.0.1"), server.localPort)
      DatagramSocket(0, InetAddress.getLoopbackAddress()).use { client ->
        val socket = object : IDatagramSocketWrapper {
          override val localAddress = client.localSocketAddress as InetSocketAddress
          // Each send goes out through the real client socket to the address given.
          override fun send(bytes: ByteArray, address: InetSocketAddress) = client.send(DatagramPacket(bytes, bytes.size, address))
          override fun adviseOnSpecificAddressPackets(lifetime: Lifetime, address: InetSocketAddress, handler: (ByteArray) -> Unit) {}
          override fun adviseOnRemainingPackets(lifetime: Lifetime, handler: (InetSocketAddress, ByteArray) -> Unit) {}
        }
        val error = assertThrows<ExceptionInInitializerError> { StunConnector.maintainStunServerConnection(lifetime, socket, url) }
        assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      }
    }
    lifetime.terminate()
  }
}
