package com.intellij.cwm.plugin.license

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import java.util.UUID
import kotlinx.coroutines.delay

/** The session of a project: the address it is served on and the link guests join with (a project service). */
class LicenseFlags {
  private val serverUrl = CompletableFuture<URL>()
  @Volatile private var sessionId: String? = null

  /** The session's client of the lobby server (a [LobbyClientHolder] once the lobby knows the session), or null. */
  @Volatile var client: Any? = null

  /** Serves the session on [host]:[port]; the join link points there. */
  fun setLicense(host: String, port: Int) {
    sessionId = UUID.randomUUID().toString()
    serverUrl.complete(URL("http", host, port, "/"))
  }

  fun serverUrlFuture(): CompletionStage<URL> = serverUrl

  /** The id of the session, or null while it is not served. */
  fun getSessionId(): String? = sessionId

  companion object {
    fun getManager(project: Project): LicenseFlags = project.service()

    fun getInstance(project: Project): LicenseFlags = project.service()
  }
}

/** Runs [action]; when it throws, waits [delaySeconds] and runs it again, [attempts] times in all. The last failure is thrown. */
suspend fun <T> LicenseFlags.Companion.executeWithRetry(delaySeconds: Double, attempts: Int, action: suspend () -> T): T {
  repeat(attempts - 1) {
    try {
      return action()
    }
    catch (e: Exception) {
      if (e is kotlinx.coroutines.CancellationException) throw e
      delay((delaySeconds * 1000).toLong())
    }
  }
  return action()
}
