package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ClientCollectZippedLogsWithRemoteActionTest {
  private val action = ActionManager.getInstance().getAction("ClientCollectZippedLogsWithRemoteAction") as ClientCollectZippedLogsWithRemoteAction

  // The client's log provider from the descriptor adds its files; its encoded string table is empty in this tree
  @Test
  fun actionFromTheDescriptorStopsAtTheClientsLogProvider() {
    val error = assertThrows<LinkageError> { runBlocking { action.collectLogs(null, true) } }
    assertTrue(error.stackTraceToString().contains("ThinClientLogProvider"))
  }

  @Test
  fun iconIsSetOnlyInTheUnattendedHostMenu() {
    val elsewhere = AnActionEvent(null, "MainMenu").also(action::update)
    assertNull(elsewhere.presentation.icon)
    val inMenu = AnActionEvent(null, UnattendedHostMenuLabelAction.ACTION_PLACE).also(action::update)
    assertNotNull(inMenu.presentation.icon)
  }
}
