package com.jetbrains.rdserver.ui.intentions

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RemoteModCommandExecutorTest {
  // The executor's packed string table is empty in the sources, so the class cannot load (see README)
  @Test
  fun executorFailsAtLoadOnItsEmptyStringTable() {
    val error = assertThrows<ExceptionInInitializerError> { RemoteModCommandExecutor() }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
  }
}
