// Usage statistics of sessions and the client's connections: each event is written to the log.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.connection.transport.TransportType

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    private val log = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    fun onCircleLeftClickStart(user: RdUserModel) = log.info("circle left click start: ${user.name}")
    fun onCircleLeftClickStop(user: RdUserModel) = log.info("circle left click stop: ${user.name}")
    fun onCircleRightClick(user: RdUserModel) = log.info("circle right click: ${user.name}")

    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: ClientId) =
      log.info("initial connection succeeded: unattended=$isUnattended, client=${clientId.value}")

    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: ClientId) =
      log.info("initial connection failed: unattended=$isUnattended, client=${clientId.value}")

    fun onReconnectionFailed(kind: String, isClient: Boolean, sessionKind: String, pingDirect: Int, pingUiThread: Int) =
      log.info("reconnection failed: $kind, client=$isClient, $sessionKind, ping=$pingDirect/$pingUiThread")

    fun onReconnectionSucceeded(sessionId: String, isClient: Boolean, session: String, pingDirect: Int, pingUiThread: Int, durationMs: Long) =
      log.info("reconnection succeeded: $sessionId, client=$isClient, $session, ping=$pingDirect/$pingUiThread, ${durationMs}ms")

    fun onCwmGuestConnected(sessionId: String, clientId: ClientId, guestsCount: Int, permissions: Map<String, String>, transport: TransportType, isUnattended: Boolean) =
      log.info("guest connected: $sessionId, client=${clientId.value}, guests=$guestsCount, permissions=$permissions, $transport, unattended=$isUnattended")

    fun onCwmGuestDisconnected(sessionId: String, clientId: ClientId, guestsCount: Int, durationMinutes: Int) =
      log.info("guest disconnected: $sessionId, client=${clientId.value}, guests=$guestsCount, ${durationMinutes}min")
  }
}
