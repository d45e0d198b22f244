package com.jetbrains.rdserver.lux

import com.jetbrains.rdserver.lux.local.LuxBackendLocalBeControlBinder
import com.jetbrains.rdserver.lux.services.LuxHostService
import com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LuxLoadTest {
  // The packed string tables of the three remote UI classes are empty in the sources, so none of them can load (see README)
  @Test
  fun remoteUiClassesFailAtLoadOnTheirEmptyStringTables() {
    assertTrue(assertThrows<ExceptionInInitializerError> { LuxBackendLocalBeControlBinder() }.cause is StringIndexOutOfBoundsException)
    assertTrue(assertThrows<ExceptionInInitializerError> { LuxHostService() }.cause is StringIndexOutOfBoundsException)
    assertTrue(assertThrows<ExceptionInInitializerError> { Class.forName(LuxFlushAwareAlarm::class.java.name) }.cause is StringIndexOutOfBoundsException)
  }
}
