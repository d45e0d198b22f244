/*
 * Builds the UI row for a forwarded port. The row subclass is chosen from the port's
 * configuration, testing reversed per-client first, then exposed, else direct. The port and its
 * port numbers are then copied into the row's properties.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime

object ForwardPortUiDataFactory {
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData {
    val configuration = port.configuration
    val uiData = when {
      isPerClientReversedForwardedPort(configuration) -> ForwardedReversePortUiData(lifetime)
      isExposedPort(configuration) -> ForwardedExposedPortUiData(lifetime)
      else -> ForwardedDirectPortUiData(lifetime)
    }
    uiData.forwardedPortProperty.set(port)
    uiData.remotePortValueProperty.set(port.targetPortNumber.toString())
    // The local column shows the exposed URL for a UrlExposure configuration and the counterpart
    // port number otherwise.
    uiData.localPortValueProperty.set((configuration as? PortConfiguration.UrlExposure)?.exposedUrl ?: port.counterpartPortNumber.toString())
    return uiData
  }
}
