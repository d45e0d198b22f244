// Stand-in for the host platform: a client's application session and the registry of sessions.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManager

enum class ClientKind { LOCAL, CONTROLLER, GUEST, REMOTE, ALL }

interface ClientAppSession : ComponentManager {
  val isController: Boolean
}

object ClientSessionsManager {
  private val sessions = java.util.concurrent.CopyOnWriteArrayList<ClientAppSession>()

  @JvmStatic fun registerAppSession(session: ClientAppSession) { sessions.add(session) }
  @JvmStatic fun unregisterAppSession(session: ClientAppSession) { sessions.remove(session) }

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = when (kind) {
    ClientKind.CONTROLLER -> sessions.filter { it.isController }
    ClientKind.GUEST -> sessions.filter { !it.isController }
    else -> sessions.toList()
  }
}
