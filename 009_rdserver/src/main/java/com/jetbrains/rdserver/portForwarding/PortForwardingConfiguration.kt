/*
 * Port numbers from 1 to 65535 are valid, and 0 is excluded.
 */
package com.jetbrains.rdserver.portForwarding

object PortForwardingConfiguration {
  val validPortsRange: IntRange = 1..65535
}
