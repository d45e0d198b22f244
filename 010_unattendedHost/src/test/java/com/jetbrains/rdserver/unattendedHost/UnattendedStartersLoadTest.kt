/*
 * Checks where each class's failing static initialization appears as an
 * ExceptionInInitializerError: at premain, at starter lookup, or at construction, and with which
 * cause.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.findStarter
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabState
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabStateUpdater
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The descriptor registers the starters; their encoded string tables are empty, so their helpers fail at load. */
class UnattendedStartersLoadTest {
  @Test
  fun universalStarterIsFoundButFailsInPremainOnTheEmptyStringTable() {
    val starter = findStarter("unattendedHostUniversal")
    assertInstanceOf(UnattendedHostUniversalStarter::class.java, starter)
    // Lookup succeeded above, so the failure comes only when premain first runs the failing
    // initializer.
    val error = assertThrows<ExceptionInInitializerError> { starter!!.premain(emptyList()) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
  }

  @Test
  fun hostStarterFailsAtLoadOnTheEmptyStringTable() {
    // The host starter fails already during lookup, with an IllegalStateException rather than an
    // index error.
    val error = assertThrows<ExceptionInInitializerError> { findStarter("unattendedHost") }
    assertInstanceOf(IllegalStateException::class.java, error.cause)
  }

  @Test
  fun portForwardingTabStateUpdaterFailsAtLoadOnTheEmptyStringTable() {
    // Constructing the updater is enough to run the failing initializer.
    assertThrows<ExceptionInInitializerError> { PortForwardingTabStateUpdater(Lifetime.Eternal, PortForwardingTabState()) }
  }
}
