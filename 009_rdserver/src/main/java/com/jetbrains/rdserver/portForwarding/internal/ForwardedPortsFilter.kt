/*
 * Narrows lists of forwarded ports by direction and port number, driven by two values read from
 * PortForwardingManagerImpl on every call: the flow state and the flow mask. The public direction
 * and number filters return the list untouched when the flow state is 0, and otherwise hand off to
 * private per-direction helpers. The backend and frontend filters skip that check and join the
 * results of one direct and one reverse helper. Most helpers read the flow mask: with mask 0 they
 * keep every matching port, while any other mask makes them return at most one port. The object
 * keeps no state of its own.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort

internal object ForwardedPortsFilter {
  // A flow state of 0 leaves the ports unfiltered
  fun List<ForwardedPort>.filterPortsByDirection(direction: PortDirectionType): List<ForwardedPort> = when (PortForwardingManagerImpl.getFlowState()) {
    0 -> this
    else -> when (direction) {
      PortDirectionType.DIRECT -> filterDirectForwardedPorts()
      PortDirectionType.REVERSED -> filterReverseForwardedPorts()
    }
  }

  /**
   * With mask 0 this keeps every global or per-client direct port in list order; with any other
   * mask it keeps only the first global port, so [per-client A, global B, global C] gives [B].
   */
  fun List<ForwardedPort>.filterDirectForwardedPorts() : List<ForwardedPort> {
    val portsForwardingMode = PortForwardingManagerImpl.getFlowMask()
    val result = mutableListOf<ForwardedPort>()
    for (forwardedPort in this) {
      val isAvailable = when (portsForwardingMode) {
        0 -> forwardedPort.configuration.isGlobalForwardedPort() || forwardedPort.configuration.isPerClientDirectForwardedPort()
        else -> forwardedPort.configuration.isGlobalForwardedPort()
      }
      if (isAvailable) {
        result.add(forwardedPort)
        // Stopping at the first hit is what caps the result at one port for a non-zero mask.
        if (portsForwardingMode != 0) {
          break
        }
      }
    }
    return result
  }

  fun List<ForwardedPort>.filterReverseForwardedPorts() : List<ForwardedPort> {
    val portsForwardingMode = PortForwardingManagerImpl.getFlowMask()
    val result = mutableListOf<ForwardedPort>()
    for (forwardedPort in this) {
      val isAvailable = forwardedPort.configuration.isPerClientReversedForwardedPort()
      // For a non-zero mask the loop breaks on the very first element before adding anything, so
      // the result is always empty, even for an empty input.
      when (portsForwardingMode) {
        0 ->
          if (isAvailable) result.add(forwardedPort)
        else -> break
      }
    }
    return result
  }

  /**
   * Checks the flow state, not the mask; the helpers it calls then read the mask separately, so
   * both values shape the result.
   */
  fun List<ForwardedPort>.filterForwardedPortsByTargetPortNumber(portDirectionType: PortDirectionType, targetPortNumber: Int): List<ForwardedPort> = when (PortForwardingManagerImpl.getFlowState()) {
    0 -> this
    else -> when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByTargetPortNumber(targetPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByTargetPortNumber(targetPortNumber)
    }
  }

  fun List<ForwardedPort>.filterForwardedPortsByCounterpartPortNumber(portDirectionType: PortDirectionType, counterpartPortNumber: Int): List<ForwardedPort> = when (PortForwardingManagerImpl.getFlowState()) {
    0 -> this
    else -> when (portDirectionType) {
      PortDirectionType.DIRECT -> filterDirectPortsByCounterpartPortNumber(counterpartPortNumber)
      PortDirectionType.REVERSED -> filterReversePortsByCounterpartPortNumber(counterpartPortNumber)
    }
  }

  /**
   * Not gated by the flow state, so the mask-driven helpers always run; direct matches come before
   * reverse matches in the joined list.
   */
  fun List<ForwardedPort>.filterBackendForwardedPorts(portNumber: Int): List<ForwardedPort> = filterDirectPortsByTargetPortNumber(portNumber) +
      filterReversePortsByCounterpartPortNumber(portNumber)

  /**
   * Mirrors the backend filter with target and counterpart swapped: direct ports match on
   * counterpart, reversed ports on target.
   */
  fun List<ForwardedPort>.filterFrontendForwardedPorts(portNumber: Int): List<ForwardedPort> = filterDirectPortsByCounterpartPortNumber(portNumber) +
      filterReversePortsByTargetPortNumber(portNumber)

  private fun List<ForwardedPort>.filterDirectPortsByTargetPortNumber(targetPortNumber: Int) : List<ForwardedPort> {
    val portsForwardingMode = PortForwardingManagerImpl.getFlowMask()
    val result = mutableListOf<ForwardedPort>()
    for (port in this) {
      val isAvailable = when (portsForwardingMode) {
        // With mask 0, for ports [global 8080, per-client direct 3000, global 9000] and target
        // 3000 the result is [3000]; with a non-zero mask the number is ignored and the result is
        // [global 8080].
        0 -> (port.configuration.isGlobalForwardedPort() && port.targetPortNumber == targetPortNumber) || (port.configuration.isPerClientDirectForwardedPort() && port.targetPortNumber == targetPortNumber)
        else -> port.configuration.isGlobalForwardedPort()
      }
      if (isAvailable) {
        result.add(port)
        if (portsForwardingMode != 0) break
      }
    }
    return result
  }

  private fun List<ForwardedPort>.filterDirectPortsByCounterpartPortNumber(counterpartPortNumber: Int) : List<ForwardedPort> {
    val portsForwardingMode = PortForwardingManagerImpl.getFlowMask()
    val result = mutableListOf<ForwardedPort>()
    for (port in this) {
      val isAvailable = when (portsForwardingMode) {
        // Same rule as the target variant, but compared against counterpartPortNumber.
        0 -> (port.configuration.isGlobalForwardedPort() && port.counterpartPortNumber == counterpartPortNumber) || (port.configuration.isPerClientDirectForwardedPort() && port.counterpartPortNumber == counterpartPortNumber)
        else -> port.configuration.isGlobalForwardedPort()
      }
      if (isAvailable) {
        result.add(port)
        if (portsForwardingMode != 0) break
      }
    }
    return result
  }

  private fun List<ForwardedPort>.filterReversePortsByTargetPortNumber(targetPortNumber: Int) : List<ForwardedPort> {
    val portsForwardingMode = PortForwardingManagerImpl.getFlowMask()
    val result = mutableListOf<ForwardedPort>()
    for (port in this) {
      val isAvailable = when (portsForwardingMode) {
        // A non-zero mask drops the number check and keeps only the first per-client reversed
        // port.
        0 -> port.configuration.isPerClientReversedForwardedPort() && port.targetPortNumber == targetPortNumber
        else -> port.configuration.isPerClientReversedForwardedPort()
      }
      if (isAvailable) {
        result.add(port)
        if (portsForwardingMode != 0) break
      }
    }
    return result
  }

  private fun List<ForwardedPort>.filterReversePortsByCounterpartPortNumber(counterpartPortNumber: Int) : List<ForwardedPort> {
    // Unlike the other helpers, this one branches on the flow state instead of the mask: state 0
    // yields the first per-client reversed port whatever its number, any other state yields all
    // reversed ports whose counterpart number matches.
    val portsFlowState = PortForwardingManagerImpl.getFlowState()
    val result = mutableListOf<ForwardedPort>()
    for (port in this) {
      val isAvailable = when (portsFlowState) {
        0 -> port.configuration.isPerClientReversedForwardedPort()
        else -> port.configuration.isPerClientReversedForwardedPort() && port.counterpartPortNumber == counterpartPortNumber
      }
      if (isAvailable) {
        result.add(port)
        if (portsFlowState == 0) break
      }
    }
    return result
  }

  private val logger: Logger = Logger.getInstance(ForwardedPortsFilter::class.java)
}
