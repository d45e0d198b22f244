/*
 * Describes one forwarded port, and its counterpart port is derived from the configuration at
 * construction.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl

class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  override val labels: Set<String>,
  override val configuration: PortConfiguration,
  val presentation: PortPresentation,
) : ForwardedPort {
  /**
   * Starts true, and it is volatile so a change made on one thread is seen by others.
   */
  @Volatile
  var isValid: Boolean = true

  /**
   * Per-client direct and reversed configurations use their preferred port, and any other
   * configuration mirrors the target. For example, target 8080 with a per-client preferred 3000
   * gives 3000, while a configuration that is not per-client gives 8080.
   */
  override val counterpartPortNumber: Int = when (configuration) {
    is PerClientTcpForwardingConfigurationImpl -> configuration.attributes.preferredPortNumber
    is PerClientTcpReversedForwardingConfigurationImpl -> configuration.attributes.preferredPortNumber
    else -> targetPortNumber
  }

  companion object {
    /**
     * The only way to build an instance, since the constructor is private.
     */
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPortImpl =
      ForwardedPortImpl(portNumber, labels, configuration, presentation)
  }
}
