package com.intellij.cwm.plugin.statistics

import com.intellij.ide.plugins.PluginDescriptors
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CwmGuestsConnectionStatisticsManagerTest {
  @Test
  fun guestStatisticsAreAPerGuestServiceWhoseEmptyStringTableFailsAtLoad() {
    val entry = PluginDescriptors.extensions["com.intellij.projectService"].orEmpty()
      .single { it["serviceImplementation"] == "com.intellij.cwm.plugin.statistics.CwmGuestsConnectionStatisticsManager" }

    assertEquals("guest", entry["client"])
    val error = assertThrows<ExceptionInInitializerError> { entry.loadClass(entry["serviceImplementation"]!!) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
  }
}
