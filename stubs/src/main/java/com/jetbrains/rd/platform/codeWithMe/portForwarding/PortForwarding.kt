// Stand-in for the host platform: the port-forwarding API of the rd platform.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import javax.swing.Icon

enum class PortDirectionType { DIRECT, REVERSED }

enum class PortType { GLOBAL, PER_CLIENT_DIRECT, PER_CLIENT_REVERSED }

abstract class PortConfiguration {
  open class UrlExposure(val exposedUrl: String) : PortConfiguration()
  open class TcpForwarding(val type: PortType) : PortConfiguration()
}

open class PortPresentation(
  val name: String? = null,
  val description: String? = null,
  val tooltip: String? = null,
  val icon: Icon? = null,
)

interface ForwardedPort {
  val configuration: PortConfiguration
  val targetPortNumber: Int
  val counterpartPortNumber: Int
  val labels: Set<String>
}

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()
  abstract class Error(val message: String) : PortForwardingResult() {
    override fun toString(): String = message
  }
  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding port $portNumber would create a cycle")
  class PortOutOfValidRange(val portNumber: Int, val range: IntRange) : Error("Port $portNumber is out of range $range")
  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding of port $portNumber was declined")
}

class PortAlreadyForwardedException(message: String, val port: ForwardedPort) : Exception(message)

interface PortForwardingManager {
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
  fun getPorts(): List<ForwardedPort>
  fun getPorts(label: String): List<ForwardedPort>
  fun removePort(port: ForwardedPort): Boolean
}

private fun PortConfiguration.isTcp(type: PortType) = this is PortConfiguration.TcpForwarding && this.type == type

@JvmName("isGlobalForwardedPortOf")
fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean = configuration.isTcp(PortType.GLOBAL)
@JvmName("isPerClientDirectForwardedPortOf")
fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean = configuration.isTcp(PortType.PER_CLIENT_DIRECT)
@JvmName("isPerClientReversedForwardedPortOf")
fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean = configuration.isTcp(PortType.PER_CLIENT_REVERSED)
@JvmName("isExposedPortOf")
fun isExposedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.UrlExposure

fun PortConfiguration.isGlobalForwardedPort(): Boolean = isGlobalForwardedPort(this)
fun PortConfiguration.isPerClientDirectForwardedPort(): Boolean = isPerClientDirectForwardedPort(this)
fun PortConfiguration.isPerClientReversedForwardedPort(): Boolean = isPerClientReversedForwardedPort(this)
fun PortConfiguration.isExposedPort(): Boolean = isExposedPort(this)
