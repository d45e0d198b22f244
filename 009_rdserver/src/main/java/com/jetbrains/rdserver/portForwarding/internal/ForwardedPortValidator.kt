/*
 * Checks whether a proposed forwarded port can be added alongside the ports already present. It
 * returns a PortForwardingResult describing the first problem found, or null when the port is
 * acceptable. validatePort dispatches on the configuration kind to a kind-specific check, and
 * every check starts with the shared range test. The direct and reversed checks then look for a
 * duplicate on the same side, and finally for a cycle formed by a mirrored direct/reversed pair.
 * The object holds no state apart from its logger, so results depend only on the arguments.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

object ForwardedPortValidator {
  private val logger: Logger = Logger.getInstance(ForwardedPortValidator::class.java)

  /**
   * Global and per-client direct configurations share one validator. A configuration matching none
   * of the four predicates throws IllegalStateException via error instead of returning a result.
   * Both null and non-null results are logged at debug level.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
    val config = port.configuration
    return when {
      isGlobalForwardedPort(config) || isPerClientDirectForwardedPort(config) -> validateDirectPort(ports, port)
      isPerClientReversedForwardedPort(config) -> validateReversePort(ports, port)
      isExposedPort(config) -> validateExposedPort(port)
      else -> error("Unknown port configuration ${config::class.simpleName}")
    }.also { result ->
      logger.debug { "Validating port, result $result" }
    }
  }

  /**
   * Null means the number lies inside PortForwardingConfiguration.validPortsRange. Otherwise the
   * result carries both the number and the range, so callers can report what was allowed.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
    val portsRange = PortForwardingConfiguration.validPortsRange
    return if (portNumber !in portsRange) {
      PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
    } else null
  }

  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val conf = forwardedPort.configuration
    // Throws IllegalArgumentException if called with the wrong kind; validatePort already routes
    // by the same predicates, so this only trips on direct misuse.
    require(isGlobalForwardedPort(conf) || isPerClientDirectForwardedPort(conf)) {
      "Expected direct port configuration, but got ${conf.javaClass.simpleName}"
    }
    val targetPortNumber = forwardedPort.targetPortNumber
    val portRangeResult = validatePortInRange(targetPortNumber)
    // The range failure takes precedence, so an out-of-range port is never reported as already
    // forwarded or cyclic.
    if (portRangeResult != null) return portRangeResult
    // Any backend-side port with the same target number counts as a duplicate. Because this is
    // tested before cycles, a port that is both a duplicate and part of a cycle reports
    // PortAlreadyForwarded.
    val backendHasPort = with(ForwardedPortsFilter) { ports.filterBackendForwardedPorts(targetPortNumber) }.isNotEmpty()
    return when {
      backendHasPort -> {
        PortForwardingResult.PortAlreadyForwarded(targetPortNumber)
      }
      // The cycle search is driven only by the new port's target number; its own counterpart
      // number is not consulted here.
      isBackendCyclicForwarding(ports, targetPortNumber) -> {
        PortForwardingResult.CyclicForwardingError(targetPortNumber)
      }
      else -> null
    }
  }

  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
    val conf = forwardedPort.configuration
    require(isPerClientReversedForwardedPort(conf)) {
      "Expected reversed port configuration, but got ${conf.javaClass.simpleName}"
    }
    val targetPortNumber = forwardedPort.targetPortNumber
    val portRangeResult = validatePortInRange(targetPortNumber)
    if (portRangeResult != null) return portRangeResult
    // Mirrors the direct case, but duplicates are searched among frontend-side ports and the cycle
    // test uses the frontend variant.
    val frontendHasPort = with(ForwardedPortsFilter) { ports.filterFrontendForwardedPorts(targetPortNumber) }.isNotEmpty()
    return when {
      frontendHasPort -> {
        PortForwardingResult.PortAlreadyForwarded(targetPortNumber)
      }
      isFrontendCyclicForwarding(ports, targetPortNumber) -> {
        PortForwardingResult.CyclicForwardingError(targetPortNumber)
      }
      else -> null
    }
  }

  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    val conf = forwardedPort.configuration
    require(isExposedPort(conf)) {
      "Expected exposed port configuration, but got ${conf::class.simpleName}"
    }
    val targetPortNumber = forwardedPort.targetPortNumber
    val portRangeResult = validatePortInRange(targetPortNumber)
    if (portRangeResult != null) return portRangeResult
    // Exposed ports get only the range check, with no duplicate or cycle test.
    return null
  }

  private fun isCyclicForwarding(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ) = isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)

  private fun isBackendCyclicForwarding(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): Boolean {
    // cyclic if some direct port targeting portNumber matches some reversed port whose counterpart is portNumber
    val backendPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (backendPorts.isEmpty()) return false // early exit
    val frontendPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (frontendPorts.isEmpty()) return false // early exit
    // The pairwise search costs the product of the two filtered list sizes; the early exits skip
    // it whenever either side has no candidates.
    return backendPorts.any { backendPort ->
      frontendPorts.any { frontendPort -> isPortsCauseCyclicForwarding(backendPort, frontendPort) }
    }
  }

  private fun isFrontendCyclicForwarding(
    ports: List<ForwardedPort>,
    portNumber: Int,
  ): Boolean {
    // cyclic if some direct port whose counterpart is portNumber matches some reversed port targeting portNumber
    val backendPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByCounterpartPortNumber(PortDirectionType.DIRECT, portNumber) }
    if (backendPorts.isEmpty()) return false // early exit
    val frontendPorts = with(ForwardedPortsFilter) { ports.filterForwardedPortsByTargetPortNumber(PortDirectionType.REVERSED, portNumber) }
    if (frontendPorts.isEmpty()) return false // early exit
    return backendPorts.any { backendPort ->
      frontendPorts.any { frontendPort -> isPortsCauseCyclicForwarding(backendPort, frontendPort) }
    }
  }

  /**
   * A pair is cyclic only when each port's target equals the other's counterpart. For example,
   * direct target 8080/counterpart 9090 with reversed target 9090/counterpart 8080 closes a loop.
   * If only one of the two numbers matches, it does not.
   */
  private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
    val portsWouldCreateCycle = directPort.targetPortNumber == reversePort.counterpartPortNumber && directPort.counterpartPortNumber == reversePort.targetPortNumber
    return portsWouldCreateCycle
  }
}
