package com.intellij.cwm.plugin.common.lobby

import com.intellij.cwm.plugin.common.http.RemoteClient
import com.jetbrains.codeWithMe.lobby.CodeWithMeTransport
import com.jetbrains.codeWithMe.lobby.LobbyClientInfo
import com.jetbrains.codeWithMe.model.ConnectionTransport

/** Tells the lobby server, through [remoteClient], which clients connect to and disconnect from a session. */
class LobbySessionClient(private val remoteClient: RemoteClient) {
  fun onClientConnected(transport: CodeWithMeTransport, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) =
    remoteClient.connect(ConnectionTransport(transport.name), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)

  fun onClientDisconnected(transport: CodeWithMeTransport, connectionTimeMs: Long, disconnectReason: String, clientAnonymizedInstallId: String,
                           disconnectedClientMoniker: String?, disconnectedUserSubject: String?) =
    remoteClient.disconnect(ConnectionTransport(transport.name), connectionTimeMs, disconnectReason, clientAnonymizedInstallId,
                            disconnectedClientMoniker, disconnectedUserSubject)
}

fun getClientMoniker(clientInfo: LobbyClientInfo): String? = clientInfo.clientMoniker
