/*
 * Two per-client TCP forwarding configurations, direct and reversed, differ only in port type and
 * share one attributes class that holds the preferred port number.
 */
package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

class PerClientPortAttributes(val preferredPortNumber: Int)

class PerClientTcpForwardingConfigurationImpl(val attributes: PerClientPortAttributes) :
  PortConfiguration.TcpForwarding(PortType.PER_CLIENT_DIRECT)

class PerClientTcpReversedForwardingConfigurationImpl(val attributes: PerClientPortAttributes) :
  PortConfiguration.TcpForwarding(PortType.PER_CLIENT_REVERSED)
