package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.PathManager
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.util.zip.ZipFile

class ClientCollectZippedLogsWithRemoteActionTest {
  private val action = ActionManager.getInstance().getAction("ClientCollectZippedLogsWithRemoteAction") as ClientCollectZippedLogsWithRemoteAction

  // The client's log provider from the descriptor fails at load on its empty table; it is logged and left out
  @Test
  fun actionFromTheDescriptorZipsTheLogFolder() {
    val logDir = PathManager.getLogDir()
    Files.writeString(logDir.resolve("idea.log"), "started")
    Files.writeString(Files.createDirectories(logDir.resolve("session-1")).resolve("client.log"), "connected")
    val zip = runBlocking { action.collectLogs(null, true) }!!
    ZipFile(zip).use { file -> assertEquals(setOf("idea.log", "session-1/client.log"), file.entries().toList().map { it.name }.toSet()) }
  }

  @Test
  fun iconIsSetOnlyInTheUnattendedHostMenu() {
    val elsewhere = AnActionEvent(null, "MainMenu").also(action::update)
    assertNull(elsewhere.presentation.icon)
    val inMenu = AnActionEvent(null, UnattendedHostMenuLabelAction.ACTION_PLACE).also(action::update)
    assertNotNull(inMenu.presentation.icon)
  }
}
