/*
 * Each class is @Serializable, so kotlinx.serialization derives its JSON fields from the
 * constructor properties. With the library's default settings, nullable Identity fields that are
 * still at their null default are left out of the output. The fallback bodies carry the transport,
 * connection client id and disconnect fields but no client id or secret.
 */
package com.jetbrains.codeWithMe.model

import kotlinx.serialization.Serializable

// JSON bodies of the requests the lobby client sends to the lobby server.

@Serializable
data class ConnectionTransport(val type: String)

@Serializable
data class Identity(val value: String)

@Serializable
data class ConnectBody(
  val clientId: String,
  val clientSecret: String,
  val transport: ConnectionTransport,
  val connectionClientId: String,
  val connectedClientMoniker: Identity? = null,
  val connectedUserSubject: Identity? = null,
)

@Serializable
data class DisconnectBody(
  val clientId: String,
  val clientSecret: String,
  val transport: ConnectionTransport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val disconnectedClientMoniker: Identity? = null,
  val disconnectedUserSubject: Identity? = null,
)

@Serializable
data class FallbackConnectBody(val transport: ConnectionTransport, val connectionClientId: String)

@Serializable
data class FallbackDisconnectBody(
  val transport: ConnectionTransport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
)

@Serializable
data class RefreshConnectionBody(val clientId: String, val clientSecret: String)

/**
 * It declares no properties, so it encodes as an empty JSON object.
 */
@Serializable
class ClientRequest

@Serializable
class ClientResponse

@Serializable
class SessionRequest

@Serializable
class SessionResponse

@Serializable
class OneTimeTokenExchangeResult
