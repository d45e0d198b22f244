package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/** The lobby settings of the application (an application service). */
class CodeWithMeSystemSettings {
  private val config = MutableStateFlow<LobbyServerConfiguration>(
    LobbyServerConfiguration.Public(LobbyUrl(System.getProperty("cwm.lobby.url") ?: DEFAULT_LOBBY_URL, true)))

  val currentConfig: StateFlow<LobbyServerConfiguration> get() = config

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    config.value = LobbyServerConfiguration.Public(LobbyUrl(url.toString(), true))
  }

  companion object {
    /** The lobby used when none is set (setting `cwm.default.lobby.url`). */
    val DEFAULT_LOBBY_URL: String = System.getProperty("cwm.default.lobby.url") ?: "http://127.0.0.1/lobby/"
  }
}
