package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FileTransmissionHandlerTest {
  // The handler's encoded string table is empty in the first commit (see README): it fails at load,
  // before it watches the model's sessions.
  @Test
  fun fileTransmissionFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    val model = FileTransmissionModel().apply { protocol = Protocol("files") }
    val error = assertThrows<ExceptionInInitializerError> { FileTransmissionHandler(lifetime, model) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    lifetime.terminate()
  }
}
