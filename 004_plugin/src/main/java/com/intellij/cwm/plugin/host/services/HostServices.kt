package com.intellij.cwm.plugin.host.services

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.connection.HostConnectionManager

/** The host's services of a project (a project service). */
class HostServices {
  private val connectionManager = HostConnectionManager()

  /** The manager of the connections guests made through the lobby. */
  fun lobbyServices(): HostConnectionManager = connectionManager
}

fun getInstance(project: Project): HostServices = project.service()
