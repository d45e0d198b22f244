/*
 * Checks that BootstrapStarter drops the leading command name and passes the remaining arguments
 * to CommandLineProcessor. The shared processed record is cleared first.
 */
package com.jetbrains.rdserver.bootstrap

import com.intellij.ide.CommandLineProcessor
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BootstrapStarterTest {
  @Test
  fun passesArgumentsAfterCommandNameToCommandLineProcessor() {
    CommandLineProcessor.processed.clear()
    runBlocking { BootstrapStarter().start(listOf("bootstrap", "/tmp/project", "--wait")) }
    assertEquals(listOf(listOf("/tmp/project", "--wait") to null), CommandLineProcessor.processed.toList())
  }
}
