/*
 * Names the lobby choice: still loading, turned off, or an enterprise or public server; only the
 * last two carry a LobbyUrl.
 */
package com.intellij.cwm.plugin.options

/** Which lobby server the sessions use. */
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()
}

class LobbyUrl(val serverURL: String, val isEditable: Boolean)
