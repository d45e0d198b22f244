package com.intellij.cwm.frontend.guest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class GuestConnectionHandlerTest {
  @Test
  fun handlerStopsAtLoadBecauseItsStringTableIsEmpty() {
    // recorded in the README: the packed table of this class is empty in the first commit
    val error = assertThrows<ExceptionInInitializerError> { GuestConnectionHandler(CoroutineScope(Dispatchers.Default)) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
  }
}
