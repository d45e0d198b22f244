// Stand-in for the host platform: creates the frontend's application session on a protocol and its default project session.
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.IProtocol
import kotlinx.coroutines.CoroutineScope

class FrontendAppSession(override val clientId: ClientId, private val application: ApplicationImpl, private val protocol: IProtocol) : ClientAppSession {
  override val isController: Boolean get() = false

  override fun <T : Any> getService(serviceClass: Class<T>): T? = application.getService(serviceClass)

  fun registerComponents() = bindProtocol(this, protocol)

  /** Services are created on first lookup here, so there is nothing to create ahead. */
  fun preloadServices(scope: CoroutineScope) {}
}

class FrontendDefaultProjectSession(override val appSession: ClientAppSession, override val project: Project) : ClientProjectSession

fun createAppSession(clientId: ClientId, application: ApplicationImpl, protocol: IProtocol): FrontendAppSession =
  FrontendAppSession(clientId, application, protocol)

fun createDefaultProjectSession(appSession: ClientAppSession): FrontendDefaultProjectSession =
  FrontendDefaultProjectSession(appSession, ProjectManager.getInstance().defaultProject)
