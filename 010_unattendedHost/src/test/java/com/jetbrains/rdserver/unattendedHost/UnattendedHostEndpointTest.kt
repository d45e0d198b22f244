/*
 * Checks that initUnattendedMode opens a host endpoint on loopback at the port named by the
 * rdserver.unattended.port property, returns the same details on a repeat call, and rejects an
 * out-of-range port without leaving a link.
 */
package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rdserver.ports.FixedPortSpec
import com.jetbrains.rdserver.ports.PortSpecs
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket

class UnattendedHostEndpointTest {
  @Test
  fun opensTheHostEndpointOnTheDefaultPortOnLoopback() {
    // Binding port 0 gets a free port from the system; the socket is closed at once so the host
    // can bind that port.
    val port = ServerSocket(0).use { it.localPort }
    System.setProperty("rdserver.unattended.port", port.toString())
    try {
      val manager = UnattendedHostManager()
      val details = manager.initUnattendedMode(null, PortSpecs.DEFAULT)
      assertEquals(InetAddress.getLoopbackAddress().hostAddress to port, details.address)
      Socket(InetAddress.getLoopbackAddress(), port).use { assertTrue(it.isConnected) }
      assertTrue(manager.remoteDevDirectLink()!!.contains(":$port#"))
      // A second call returns the very same details object rather than opening again.
      assertSame(details, manager.initUnattendedMode(null, PortSpecs.DEFAULT))
    }
    finally {
      System.clearProperty("rdserver.unattended.port")
    }
  }

  @Test
  fun badPortOpensNoEndpoint() {
    val manager = UnattendedHostManager()
    // 70000 is above the largest TCP port, 65535.
    assertThrows<IllegalArgumentException> { manager.initUnattendedMode(null, FixedPortSpec(70000)) }
    assertNull(manager.remoteDevDirectLink())
  }
}
