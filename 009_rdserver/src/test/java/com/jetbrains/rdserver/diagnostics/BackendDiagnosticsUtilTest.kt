package com.jetbrains.rdserver.diagnostics

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendDiagnosticsUtilTest {
  // The file's packed string table is empty in the sources, so its facade cannot load (see README)
  @Test
  fun diagnosticsFailAtLoadOnTheirEmptyStringTable() {
    val error = assertThrows<ExceptionInInitializerError> { getFingerprints() }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
  }
}
