package com.intellij.cwm.plugin.license

import com.intellij.cwm.plugin.common.lobby.LobbySessionClient

/** The session's client of the lobby server: [LobbyClient.sessionClient] reports the session's guests. */
class LobbyClientHolder(val lobbyClient: LobbyClient?) {
  class LobbyClient(val sessionClient: LobbySessionClient?)
}
