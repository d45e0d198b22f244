/*
 * Looks up a process's command line by its pid.
 */
package com.jetbrains.rdserver.portForwarding.utils

class ProcessInfo(val pid: Int, val commandLine: String?)

interface ProcessInfoUtil {
  suspend fun get(pid: Int): ProcessInfo

  companion object {
    fun getForCurrentOs(): ProcessInfoUtil = object : ProcessInfoUtil {
      // If the process is gone or its command line is unavailable, commandLine is null rather than
      // an error.
      override suspend fun get(pid: Int): ProcessInfo =
        ProcessInfo(pid, ProcessHandle.of(pid.toLong()).flatMap { it.info().commandLine() }.orElse(null))
    }
  }
}
