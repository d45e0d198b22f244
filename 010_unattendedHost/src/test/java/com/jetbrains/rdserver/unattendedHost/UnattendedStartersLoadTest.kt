package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.findStarter
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test

/** The descriptor registers the starters by command name; their load failures are recorded in [EncodedStringTablesTest]. */
class UnattendedStartersLoadTest {
  @Test
  fun universalStarterIsFoundByItsCommandName() {
    assertInstanceOf(UnattendedHostUniversalStarter::class.java, findStarter("unattendedHostUniversal"))
  }
}
