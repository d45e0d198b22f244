// Stand-in for the host platform: the home and config directories (settings `idea.home.path`, `idea.config.path`; a temporary directory otherwise).
package com.intellij.openapi.application

import java.nio.file.Files
import java.nio.file.Path

object PathManager {
  private val tempRoot: Path by lazy { Files.createTempDirectory("host-paths") }

  @JvmStatic fun getHomePath(): String = System.getProperty("idea.home.path") ?: tempRoot.resolve("home").also(Files::createDirectories).toString()

  @JvmStatic fun getConfigDir(): Path =
    (System.getProperty("idea.config.path")?.let { Path.of(it) } ?: tempRoot.resolve("config")).also(Files::createDirectories)

  @JvmStatic fun getOriginalConfigDir(): Path = getConfigDir()

  @JvmStatic fun getLogPath(): String =
    System.getProperty("idea.log.path") ?: tempRoot.resolve("log").also(Files::createDirectories).toString()

  @JvmStatic fun getLogDir(): Path = Path.of(getLogPath())
}
