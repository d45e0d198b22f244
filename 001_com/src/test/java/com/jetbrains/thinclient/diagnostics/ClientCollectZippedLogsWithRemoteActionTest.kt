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
import java.nio.file.Path
import java.util.zip.ZipFile

class ClientCollectZippedLogsWithRemoteActionTest {
  private val action = ActionManager.getInstance().getAction("ClientCollectZippedLogsWithRemoteAction") as ClientCollectZippedLogsWithRemoteAction

  @Test
  fun actionFromTheDescriptorZipsTheClientLogs() {
    Files.writeString(Path.of(PathManager.getLogPath()).resolve("client.log"), "started")
    val zip = runBlocking { action.collectLogs(null, true) }!!
    ZipFile(zip).use { assertEquals("started", String(it.getInputStream(it.getEntry("client.log")).readBytes())) }
  }

  @Test
  fun iconIsSetOnlyInTheUnattendedHostMenu() {
    val elsewhere = AnActionEvent(null, "MainMenu").also(action::update)
    assertNull(elsewhere.presentation.icon)
    val inMenu = AnActionEvent(null, UnattendedHostMenuLabelAction.ACTION_PLACE).also(action::update)
    assertNotNull(inMenu.presentation.icon)
  }
}
