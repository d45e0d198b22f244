package com.intellij.cwm.plugin.license

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.URL
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage

/** The session of a project: the address it is served on and the link guests join with (a project service). */
class LicenseFlags {
  private val serverUrl = CompletableFuture<URL>()

  /** Serves the session on [host]:[port]; the join link points there. */
  fun setLicense(host: String, port: Int) {
    serverUrl.complete(URL("http", host, port, "/"))
  }

  fun serverUrlFuture(): CompletionStage<URL> = serverUrl

  companion object {
    fun getManager(project: Project): LicenseFlags = project.service()
  }
}
