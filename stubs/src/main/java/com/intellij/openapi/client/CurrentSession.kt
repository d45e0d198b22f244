// Stand-in for the host platform: the session of the client the current code runs for.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application

private class LocalAppSession : ClientAppSession {
  override val isController: Boolean get() = true
  override fun <T : Any> getService(serviceClass: Class<T>): T? = null
}

private val localSession: ClientAppSession = LocalAppSession()

val Application.currentSession: ClientAppSession
  get() = ClientSessionsManager.getAppSessions(ClientKind.ALL).firstOrNull { it.clientId == ClientId.current } ?: localSession
