package com.jetbrains.thinclient.sshAgentProxy

import java.io.File
import java.io.FileNotFoundException
import java.nio.file.Files
import java.nio.file.Path

/** Finds the msys folder of Git for Windows, which holds ssh-agent.exe and ssh-add.exe. */
object MsysSshAgentBinariesLocator {
  fun getMsysSshAgentDirectory(): Path {
    val git = System.getenv("PATH").orEmpty().split(File.pathSeparator).filter { it.isNotBlank() }
                .map { Path.of(it, "git.exe") }.firstOrNull { Files.isRegularFile(it) }
              ?: throw FileNotFoundException("git.exe is not on PATH")
    // <git>/cmd/git.exe -> <git>/usr/bin
    return git.parent.resolveSibling("usr").resolve("bin")
  }
}
