/*
 * Describes each lobby request as the pieces that HttpClientBase.sendHttpRequest takes: a server
 * URI, a relative path, a method, a body, headers and options. The base class defaults to POST, a
 * JSON content-type header and a 30-second timeout. Each subclass fixes its path and serializes
 * its payload with the protocol's Json instance whenever body() is called.
 */
package com.intellij.cwm.plugin.common.http.requests

import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ConnectBody
import com.jetbrains.codeWithMe.model.DisconnectBody
import com.jetbrains.codeWithMe.model.FallbackConnectBody
import com.jetbrains.codeWithMe.model.FallbackDisconnectBody
import com.jetbrains.codeWithMe.model.ProtocolJson
import com.jetbrains.codeWithMe.model.RefreshConnectionBody
import com.jetbrains.codeWithMe.model.SessionRequest
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.URI
import java.time.Duration

/** How long a request may take. */
class RequestOptions(val timeout: Duration = Duration.ofSeconds(30))

/** The server a request goes to. */
class ServerAddress(private val uri: URI) {
  fun url(): URI = uri
}

/** A request to the lobby server: where, how and what. */
abstract class ServerRequest(private val serverUri: URI) {
  /**
   * Each call wraps the same URI in a new ServerAddress.
   */
  fun server(): ServerAddress = ServerAddress(serverUri)
  /**
   * The path is relative, and URI.resolve replaces the base's last segment: a base ending in
   * lobby/ plus connect gives .../lobby/connect, while a base ending in lobby without the slash
   * gives .../connect.
   */
  abstract fun path(): String
  open fun method(): String = "POST"
  /**
   * A null body is sent as an empty request body by HttpClientBase.
   */
  abstract fun body(): String?
  open fun headers(): Map<String, String> = mapOf("Content-Type" to "application/json")
  open fun options(): RequestOptions = RequestOptions()
}

class ConnectRequest(uri: URI, private val body: ConnectBody) : ServerRequest(uri) {
  override fun path() = "connect"
  override fun body() = ProtocolJson.json().encodeToString(body)
}

class DisconnectRequest(uri: URI, private val body: DisconnectBody) : ServerRequest(uri) {
  override fun path() = "disconnect"
  override fun body() = ProtocolJson.json().encodeToString(body)
}

class FallbackConnectRequest(uri: URI, private val body: FallbackConnectBody) : ServerRequest(uri) {
  override fun path() = "fallback/connect"
  override fun body() = ProtocolJson.json().encodeToString(body)
}

class FallbackDisconnectRequest(uri: URI, private val body: FallbackDisconnectBody) : ServerRequest(uri) {
  override fun path() = "fallback/disconnect"
  override fun body() = ProtocolJson.json().encodeToString(body)
}

class ClientMessageRequest(uri: URI, private val request: ClientRequest) : ServerRequest(uri) {
  override fun path() = "message"
  override fun body() = ProtocolJson.json().encodeToString(request)
}

class RequestSessionRequest(uri: URI, private val request: SessionRequest) : ServerRequest(uri) {
  override fun path() = "session"
  override fun body() = ProtocolJson.json().encodeToString(request)
}

class RefreshConnectionRequest(uri: URI, private val body: RefreshConnectionBody) : ServerRequest(uri) {
  override fun path() = "refresh"
  override fun body() = ProtocolJson.json().encodeToString(body)
}

class OneTimeTokenExchangeRequest(uri: URI, private val oneTimeToken: String) : ServerRequest(uri) {
  override fun path() = "token/exchange"
  /**
   * The token is wrapped as a one-field JSON object under the key token, and the JSON builder does
   * the escaping.
   */
  override fun body() = buildJsonObject { put("token", oneTimeToken) }.toString()
}
