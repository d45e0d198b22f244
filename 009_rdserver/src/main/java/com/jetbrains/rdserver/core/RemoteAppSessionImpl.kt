package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

class RemoteAppSessionImpl(
  val protocol: IProtocol,
  override val isController: Boolean,
) : ClientAppSession {
  @Volatile
  var defaultProject: Project? = null

  private val services = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

  // Session services are created on first request with the session as their constructor argument
  override fun <T : Any> getService(serviceClass: Class<T>): T? = serviceClass.cast(services.computeIfAbsent(serviceClass) {
    serviceClass.getDeclaredConstructor(ClientAppSession::class.java).apply { isAccessible = true }.newInstance(this)
  })
}
