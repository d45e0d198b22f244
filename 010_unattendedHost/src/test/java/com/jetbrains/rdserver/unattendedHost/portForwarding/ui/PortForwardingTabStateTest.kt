/*
 * Adds one exposed, one direct and one reversed port to a PortForwardingTabState, checks that each
 * lands in the list for its kind, that the combined view orders them reversed, direct, exposed,
 * and that removal by combined index reaches the right list.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortImpl
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PortForwardingTabStateTest {
  /**
   * Wraps a forwarded port of the given number and configuration in UI data, under an eternal
   * lifetime so nothing is disposed during the test.
   */
  private fun uiData(port: Int, configuration: PortConfiguration) =
    ForwardPortUiDataFactory.createUiDataFromForwardedPort(Lifetime.Eternal, ForwardedPortImpl.create(port, emptySet(), configuration, PortPresentation()))

  @Test
  fun portsGoToTheirKindsListAndAllPortsFollowsRemovalAcrossLists() {
    val state = PortForwardingTabState()
    val exposed = uiData(8080, PortConfiguration.UrlExposure("http://127.0.0.1:8080"))
    val direct = uiData(5000, PortConfiguration.TcpForwarding(PortType.PER_CLIENT_DIRECT))
    val reverse = uiData(6000, PortConfiguration.TcpForwarding(PortType.PER_CLIENT_REVERSED))
    state.addForwardedPorts(listOf(exposed, direct, reverse))

    assertEquals(listOf(reverse), state.reverseForwardPorts.toList())
    assertEquals(listOf(direct), state.directForwardPorts.toList())
    assertEquals(listOf(exposed), state.exposedPorts.toList())
    // Insertion order was exposed, direct, reverse, yet the combined view follows the order of the
    // lists.
    assertEquals(listOf(reverse, direct, exposed), state.allForwardedPorts.toList())

    // index 1 runs past the reverse list into the direct one
    assertEquals(direct, state.removeForwardedPortAt(1))
    // The combined view drops 5000 and keeps 6000, then 8080.
    assertEquals(listOf(reverse, exposed), state.allForwardedPorts.toList())
  }
}
