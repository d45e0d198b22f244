package com.intellij.cwm.plugin

import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll
import org.junit.jupiter.api.assertThrows

/** These classes unpack an encoded string table that is empty in this tree, so they fail when they are loaded. */
class EncodedStringTablesTest {
  @Test
  fun classesWithAnEmptyTableFailAtLoad() {
    val names = listOf(
      "com.intellij.cwm.plugin.following.FollowMeManager",
      "com.intellij.cwm.plugin.internal.RdServerOnProjectOpen",
      "com.intellij.cwm.plugin.statistics.CwmGuestsConnectionStatisticsManager",
    )
    assertAll(names.map { name ->
      {
        val error = assertThrows<ExceptionInInitializerError> { Class.forName(name, true, javaClass.classLoader) }
        assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      }
    })
  }
}
