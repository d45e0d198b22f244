package com.jetbrains.thinclient.settings

import com.intellij.openapi.application.StandInApplication
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.util.ui.RestartDialog
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.bindProtocol
import com.jetbrains.thinclient.mode.FrontendMode
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendRestartDialogTest {
  private val session = object : ClientAppSession {
    override val isController: Boolean = true
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() {
    ClientSessionsManager.unregisterAppSession(session)
    FrontendMode.local = true
    lifetime.terminate()
  }

  @Test
  fun aConnectedFrontendAsksTheBackendToRestart() {
    val protocol = Protocol("restart")
    ClientSessionsManager.registerAppSession(session)
    bindProtocol(session, protocol)
    FrontendMode.local = false
    val requests = mutableListOf<Boolean>()
    ThinClientPluginSyncProtocolHelper.restartModel(protocol).restartBackend.advise(lifetime) { requests += it }

    StandInApplication().getService(RestartDialog::class.java)!!.showRestartRequired()

    assertEquals(listOf(true), requests)
  }
}
