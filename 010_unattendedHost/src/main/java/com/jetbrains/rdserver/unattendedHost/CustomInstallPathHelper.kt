/*
 * Checks at run time that the installation home given by PathManager is a readable directory, and
 * logs a warning otherwise without throwing.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import java.nio.file.Files
import java.nio.file.Path

internal object CustomInstallPathHelper {
  private val logger = Logger.getInstance(CustomInstallPathHelper::class.java)

  /** Warns when the installation home is not a readable directory. */
  fun checkPath() {
    val home = Path.of(PathManager.getHomePath())
    if (!Files.isDirectory(home) || !Files.isReadable(home)) {
      logger.warn("Installation path is not a readable directory: $home")
    }
  }
}
