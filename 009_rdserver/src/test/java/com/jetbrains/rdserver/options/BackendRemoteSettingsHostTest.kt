package com.jetbrains.rdserver.options

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class BackendRemoteSettingsHostTest {
  // The host's packed string table is empty in the sources, so the class cannot load (see README)
  @Test
  fun settingsHostFailsAtLoadOnItsEmptyStringTable() {
    val session = RemoteAppSessionImpl(Protocol("settings"), isController = true)
    val error = assertThrows<ExceptionInInitializerError> { BackendRemoteSettingsHost(LifetimeDefinition(), null, session) }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
  }
}
