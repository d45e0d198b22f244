// Stand-in for the host platform: a client's application session and the registry of sessions.
package com.intellij.openapi.client

import com.intellij.openapi.components.ComponentManager

enum class ClientKind { LOCAL, CONTROLLER, GUEST, REMOTE, ALL }

interface ClientAppSession : ComponentManager {
  val isController: Boolean
  val clientId: com.intellij.codeWithMe.ClientId get() = com.intellij.codeWithMe.ClientId.localId
  val name: String get() = clientId.value
  val isOwner: Boolean get() = isController
  val isLocal: Boolean get() = clientId == com.intellij.codeWithMe.ClientId.localId
  val isRemote: Boolean get() = !isLocal
  val isGuest: Boolean get() = isRemote && !isController
  val projectSessions: List<ClientProjectSession> get() = ClientSessionsManager.getProjectSessions(this)
  /** A session the registry no longer holds (or never held) is disposed. */
  val isDisposed: Boolean get() = this !in ClientSessionsManager.getAppSessions(ClientKind.ALL)
}

object ClientSessionsManager {
  private val sessions = java.util.concurrent.CopyOnWriteArrayList<ClientAppSession>()
  private val projectSessions = java.util.concurrent.CopyOnWriteArrayList<ClientProjectSession>()

  @JvmStatic fun registerProjectSession(session: ClientProjectSession) { projectSessions.add(session) }
  @JvmStatic fun unregisterProjectSession(session: ClientProjectSession) { projectSessions.remove(session) }

  @JvmStatic fun getProjectSessions(appSession: ClientAppSession): List<ClientProjectSession> =
    projectSessions.filter { it.appSession === appSession }

  @JvmStatic
  fun getProjectSessions(project: com.intellij.openapi.project.Project, kind: ClientKind): List<ClientProjectSession> =
    projectSessions.filter { it.project === project && (kind != ClientKind.REMOTE || it.appSession.isRemote) }

  @JvmStatic fun registerAppSession(session: ClientAppSession) { sessions.add(session) }

  /** Registers [session] until [disposable] is disposed. */
  fun registerSession(disposable: com.intellij.openapi.Disposable, session: ClientAppSession) {
    registerAppSession(session)
    com.intellij.openapi.util.Disposer.register(disposable) { unregisterAppSession(session) }
  }

  fun registerSession(disposable: com.intellij.openapi.Disposable, session: ClientProjectSession) {
    registerProjectSession(session)
    com.intellij.openapi.util.Disposer.register(disposable) { unregisterProjectSession(session) }
  }
  @JvmStatic fun unregisterAppSession(session: ClientAppSession) { sessions.remove(session) }

  @JvmStatic
  fun getAppSession(clientId: com.intellij.codeWithMe.ClientId): ClientAppSession? = sessions.firstOrNull { it.clientId == clientId }

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> = when (kind) {
    ClientKind.CONTROLLER -> sessions.filter { it.isController }
    ClientKind.GUEST -> sessions.filter { !it.isController }
    else -> sessions.toList()
  }
}
