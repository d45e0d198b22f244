package com.jetbrains.rd.platform.codeWithMe.connection.handshake.sessions

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.SessionConnection
import java.util.concurrent.ConcurrentHashMap

class RegisteredSession(val connection: SessionConnection) {
  @Volatile var isConnected: Boolean = false
}

// The client's sessions with hosts; a registered client resumes its session when it reconnects.
class SessionRegistry {
  private val sessions = ConcurrentHashMap<ClientId, RegisteredSession>()

  fun register(clientId: ClientId, session: RegisteredSession) {
    sessions[clientId] = session
    session.connection.lifetime.onTermination { sessions.remove(clientId, session) }
  }

  fun isRegistered(clientId: ClientId): Boolean = sessions.containsKey(clientId)

  fun markConnected(session: RegisteredSession) {
    session.isConnected = true
  }

  fun markDisconnected(session: RegisteredSession) {
    session.isConnected = false
  }
}
