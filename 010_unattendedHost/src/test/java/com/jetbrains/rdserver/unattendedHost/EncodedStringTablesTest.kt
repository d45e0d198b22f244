package com.jetbrains.rdserver.unattendedHost

import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll
import org.junit.jupiter.api.assertThrows

/** These classes unpack an encoded string table that is empty in this tree, so they fail when they are loaded. */
class EncodedStringTablesTest {
  @Test
  fun classesWithAnEmptyTableFailAtLoad() {
    val causes = mapOf(
      "com.jetbrains.rdserver.unattendedHost.UnattendedStarterUtil" to StringIndexOutOfBoundsException::class.java,
      "com.jetbrains.rdserver.unattendedHost.UnattendedHostStarter" to IllegalStateException::class.java,
      "com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabStateUpdater" to StringIndexOutOfBoundsException::class.java,
    )
    assertAll(causes.map { (name, cause) ->
      {
        val error = assertThrows<ExceptionInInitializerError> { Class.forName(name, true, javaClass.classLoader) }
        assertInstanceOf(cause, error.cause)
      }
    })
  }
}
