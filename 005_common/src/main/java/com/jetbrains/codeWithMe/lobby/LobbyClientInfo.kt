package com.jetbrains.codeWithMe.lobby

/** How a client that came through the lobby describes itself: its moniker and the subject of its user. */
class LobbyClientInfo(val clientMoniker: String?, val userSubject: String?)
