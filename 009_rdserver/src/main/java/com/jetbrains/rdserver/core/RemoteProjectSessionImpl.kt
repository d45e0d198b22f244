package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ServiceContainer
import com.intellij.openapi.project.Project

class RemoteProjectSessionImpl(override val appSession: RemoteAppSessionImpl, override val project: Project) : ClientProjectSession, ComponentManager {
  private val services = ServiceContainer(this, "projectService", appSession::isServedBy)

  override fun <T : Any> getService(serviceClass: Class<T>): T? = services.getService(serviceClass)
}
