package com.jetbrains.rdserver.diagnostics

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendDiagnosticsHostTest {
  // The session's FileTransmission is 006's handler, whose packed string table is empty in the sources (see README)
  @Test
  fun remoteSessionsFileTransmissionIsTheHandlerWhichFailsAtLoad() {
    val error = assertThrows<ExceptionInInitializerError> { BackendDiagnosticsHost.transmissionHost(RemoteAppSessionImpl(Protocol("diagnostics"), ClientId("diagnostics"), isController = true)) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    assertTrue(error.cause!!.stackTrace.any { it.className.endsWith(".FileTransmissionHandler") })
  }
}
