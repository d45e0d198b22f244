// Stand-in for the host platform: an extension that names log files to add to an uploaded log bundle.
package com.intellij.ide.logsUploader

import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  data class LogsEntry(val entryName: String, val files: List<Path>)

  companion object {
    @JvmField val EP: com.intellij.openapi.extensions.ExtensionPointName<LogProvider> = com.intellij.openapi.extensions.ExtensionPointName("com.intellij.logProvider")
  }
}
