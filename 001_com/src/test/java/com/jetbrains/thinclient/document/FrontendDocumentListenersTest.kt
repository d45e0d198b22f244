package com.jetbrains.thinclient.document

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.StandInApplication
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import javax.swing.SwingUtilities

class FrontendDocumentListenersTest {
  private val session = object : ClientAppSession {
    override val isController: Boolean = true
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }

  @AfterEach
  fun tearDown() = ClientSessionsManager.unregisterAppSession(session)

  @Test
  fun saveAllRefreshAndSaveFromTheDescriptorsListenersReachTheBackendQueue() {
    ClientSessionsManager.registerAppSession(session)
    val bus = StandInApplication().messageBus

    bus.syncPublisher(FileDocumentManagerListener.TOPIC).beforeAllDocumentsSaving()
    bus.syncPublisher(SaveAndSyncHandlerListener.TOPIC).beforeRefresh()
    bus.syncPublisher(SaveAndSyncHandlerListener.TOPIC).beforeSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), true)
    SwingUtilities.invokeAndWait {}

    val submitted = FrontendAsyncRequestExecutor.getInstance(session).submitted
    assertEquals(listOf(RdSaveAllRequest::class.java, RdRefreshRequest::class.java, RdSaveSettingsRequest::class.java),
                 submitted.map { it.javaClass })
    val save = submitted.last() as RdSaveSettingsRequest
    assertEquals(true to true, save.forceSavingAllSettings to save.forceExecuteImmediately)
  }
}
