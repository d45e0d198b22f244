package com.jetbrains.rdserver.bootstrap

import com.intellij.ide.CommandLineProcessor
import com.intellij.ide.findStarter
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.wm.ToolWindowManager
import com.jetbrains.rdserver.toolWindow.BackendServerToolWindowManager
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class BootstrapStarterTest {
  private fun bootstrap(vararg args: String) = runBlocking { (findStarter("bootstrap") as ModernApplicationStarter).start(listOf("bootstrap", *args)) }

  @Test
  fun folderIsOpenedAsAProjectWithTheBackendsToolWindows(@TempDir dir: Path) {
    bootstrap(dir.toString(), "--wait")
    val project = ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
    assertInstanceOf(BackendServerToolWindowManager::class.java, ToolWindowManager.getInstance(project))
  }

  @Test
  fun missingFolderIsAnsweredWithAnError(@TempDir dir: Path) {
    bootstrap(dir.resolve("missing").toString())
    assertEquals(1, CommandLineProcessor.processed.last().second.exitCode)
  }
}
