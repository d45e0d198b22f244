package com.jetbrains.rd.platform.codeWithMe.diagnostics2

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ReliableChannelSenderTest {
  // The sender names itself from its encoded string table, which is empty in the first commit (see README).
  @Test
  fun reliableSenderFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    val error = assertThrows<ExceptionInInitializerError> { ReliableChannelSender(lifetime, "test", isHostSide = true) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    lifetime.terminate()
  }
}
