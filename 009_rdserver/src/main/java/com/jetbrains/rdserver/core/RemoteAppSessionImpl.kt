package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ServiceContainer
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

class RemoteAppSessionImpl(
  val protocol: IProtocol,
  override val clientId: ClientId,
  override val isController: Boolean,
) : ClientAppSession {
  @Volatile
  var defaultProject: Project? = null

  // Session services are the descriptors' entries for remote clients (and for guests, when this is one)
  private val services = ServiceContainer(this, "applicationService", ::isServedBy)

  fun isServedBy(client: String?): Boolean = client == "remote" || client == "guest" && !isController

  override fun <T : Any> getService(serviceClass: Class<T>): T? = services.getService(serviceClass)
}
