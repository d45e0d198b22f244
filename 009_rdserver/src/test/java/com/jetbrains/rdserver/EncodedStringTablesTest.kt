package com.jetbrains.rdserver

import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertAll
import org.junit.jupiter.api.assertThrows

/** These classes unpack an encoded string table that is empty in this tree, so they fail when they are loaded. */
class EncodedStringTablesTest {
  @Test
  fun classesWithAnEmptyTableFailAtLoad() {
    val names = listOf(
      "com.jetbrains.rdserver.portForwarding.internal.PortForwardingManagerImpl",
      "com.jetbrains.rdserver.sshAgentProxy.SshAgentForwarder",
      "com.jetbrains.rdserver.cef.BackendCefMessageRouter",
      "com.jetbrains.rdserver.cef.BackendDefaultCefResourceHandler",
      "com.jetbrains.rdserver.connection.WireConnectionHandler",
      "com.jetbrains.rdserver.build.BackendBuildModelUtilsKt",
      "com.jetbrains.rdserver.actions.BackendAsyncActionUpdateHostKtKt",
      "com.jetbrains.rdserver.diagnostics.BackendDiagnosticsUtilKtKt",
      "com.jetbrains.rdserver.options.BackendRemoteSettingsHost",
      "com.jetbrains.rdserver.options.SessionStrings",
      "com.jetbrains.rdserver.lux.local.LuxBackendLocalBeControlBinder",
      "com.jetbrains.rdserver.lux.services.LuxHostService",
      "com.jetbrains.rdserver.lux.util.LuxFlushAwareAlarm",
      "com.jetbrains.rdserver.ui.intentions.RemoteModCommandExecutor",
      "com.jetbrains.rdserver.ui.converters.JComboBoxConverter",
      "com.jetbrains.rdserver.ui.converters.custom.NewItemSimplePopupPanelConverter",
      "com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil",
      "com.jetbrains.rdserver.ui.popup.RdBalloon",
    )
    assertAll(names.map { name ->
      {
        val error = assertThrows<ExceptionInInitializerError> { Class.forName(name, true, javaClass.classLoader) }
        assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      }
    })
  }
}
