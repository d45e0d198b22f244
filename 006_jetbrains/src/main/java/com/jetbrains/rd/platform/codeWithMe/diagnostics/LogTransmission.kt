/*
 * Declares a message-only exception and a helper that deletes a path with all its contents, doing
 * nothing if the path is absent.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.deleteRecursively
import kotlin.io.path.ExperimentalPathApi

class LogTransmissionException(message: String) : Exception(message)

@OptIn(ExperimentalPathApi::class)
fun deleteTempDirectory(path: Path) {
  if (Files.exists(path)) path.deleteRecursively()
}
