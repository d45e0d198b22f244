package com.intellij.cwm.plugin.common.http

import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ClientResponse
import com.jetbrains.codeWithMe.model.ConnectionTransport
import com.jetbrains.codeWithMe.model.OneTimeTokenExchangeResult
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.codeWithMe.model.SessionResponse
import kotlinx.serialization.Serializable
import java.net.URI

/** A client of the lobby server. */
interface RemoteClient {
  val uri: URI

  fun connect(transport: ConnectionTransport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)
  fun disconnect(transport: ConnectionTransport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String,
                 disconnectedClientMoniker: String?, disconnectedUserSubject: String?)
  fun sendRequest(request: ClientRequest): ClientResponse
  fun requestSession(request: SessionRequest): SessionResponse
  fun refreshConnection()
  fun exchangeOneTimeToken(oneTimeToken: String): OneTimeTokenExchangeResult
}

/** Where the lobby server is. */
interface RemoteClientSettings {
  fun serverUrl(): String
}

/** Settings of a client that authenticates with an id and a secret. */
interface AuthenticatedSettings : RemoteClientSettings {
  fun clientId(): String
  fun clientSecret(): String
}

/** Settings of a client of a self-hosted lobby server. */
interface SelfHostedSettings : RemoteClientSettings

/** The answer of a request that carries no data. */
@Serializable
class EmptyResponse

/** The server does not know the endpoint of a request. */
class EndpointNotFoundException(message: String, cause: Throwable) : Exception(message, cause)
