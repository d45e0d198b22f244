/*
 * Checks that looking up the starter for the bootstrap command yields a BootstrapStarter.
 */
package com.jetbrains.rdserver.bootstrap

import com.intellij.ide.findStarter
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BootstrapStarterDescriptorTest {
  @Test
  fun descriptorRegistersTheBootstrapCommand() {
    assertTrue(findStarter("bootstrap") is BootstrapStarter)
  }
}
