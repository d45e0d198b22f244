package com.jetbrains.rd.platform.codeWithMe.network.quic

// a STUN or TURN server address as given in the settings, e.g. stun:host:port
data class StunTurnUrl(val protocol: Protocol, val host: String, val port: Int?) {
  enum class Protocol(val defaultPort: Int) { STUN(3478), TURN(3478) }

  val portNotNull: Int
    get() = port ?: protocol.defaultPort

  override fun toString(): String = "${protocol.name.lowercase()}:$host:$portNotNull"
}
