// Stand-in for the host platform: the action that collects the logs into one zip file.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import kotlinx.coroutines.runBlocking
import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

abstract class CollectZippedLogsWithRemoteActionBase : AnAction() {
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  abstract suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File?

  abstract fun canCollectRemoteLogs(project: Project?): Boolean

  override fun actionPerformed(e: AnActionEvent) {
    runBlocking { collectLogs(e.project, true) }
  }

  /** Zips the files of the log folder and those the log providers add; null when the client's logs are not asked for. */
  protected suspend fun collectLogsFromClient(project: Project?, collectClientLogs: Boolean): File? {
    if (!collectClientLogs) return null
    val logDir = Path.of(PathManager.getLogPath())
    val zip = Files.createTempFile("logs-", ".zip").toFile()
    ZipOutputStream(zip.outputStream()).use { out ->
      if (Files.isDirectory(logDir)) Files.walk(logDir).use { paths ->
        paths.filter(Files::isRegularFile).forEach { file ->
          out.putNextEntry(ZipEntry(logDir.relativize(file).toString()))
          Files.copy(file, out)
          out.closeEntry()
        }
      }
      for (entry in LogProvider.EP.extensionList.flatMap { it.getAdditionalLogFiles(project) }) for (file in entry.files) {
        out.putNextEntry(ZipEntry("${entry.entryName}/${file.fileName}"))
        Files.copy(file, out)
        out.closeEntry()
      }
    }
    return zip
  }
}
