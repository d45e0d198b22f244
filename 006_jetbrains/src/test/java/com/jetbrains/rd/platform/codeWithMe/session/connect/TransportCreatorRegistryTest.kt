package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class TransportCreatorRegistryTest {
  // The registry's companion unpacks an encoded string table that is empty in the first commit (see README).
  @Test
  fun registryFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    val error = assertThrows<ExceptionInInitializerError> { TransportCreatorRegistry(lifetime) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    lifetime.terminate()
  }
}
