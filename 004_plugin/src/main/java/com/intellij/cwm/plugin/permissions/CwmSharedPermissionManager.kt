package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The permissions the host shares with each client of a project (a project service). */
class CwmSharedPermissionManager {
  private val models = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    models.computeIfAbsent(session.clientId) { ClientPermissionModel() }

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}

/** The permissions of one client: the level granted for each permission. */
class ClientPermissionModel {
  val levels = ConcurrentHashMap<String, String>()
}

/** The permissions as usage statistics record them. */
fun ClientPermissionModel.toStatisticsData(): Map<String, String> = levels.toSortedMap()
