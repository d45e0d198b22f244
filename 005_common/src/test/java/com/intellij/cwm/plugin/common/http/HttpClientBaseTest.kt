/*
 * Runs the shared HTTP client against an in-process server. A connect request must arrive with its
 * JSON body intact and get a 200 status. A path the server does not handle must surface as an
 * error carrying 404. Each test instance starts its own server on a free port, and the client's
 * base URL is built from that port.
 */
package com.intellij.cwm.plugin.common.http

import com.intellij.cwm.plugin.common.http.requests.ConnectRequest
import com.intellij.cwm.plugin.common.http.requests.ServerRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ConnectBody
import com.jetbrains.codeWithMe.model.ConnectionTransport
import com.jetbrains.codeWithMe.model.Identity
import com.jetbrains.codeWithMe.model.ProtocolJson
import com.sun.net.httpserver.HttpServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap

class HttpClientBaseTest {
  // the test server listens on the loopback address unless the setting names another one
  private val host = System.getProperty("cwm.test.lobby.host", "127.0.0.1")
  /**
   * A concurrent map is used because the handler runs on the server's threads while the test reads
   * the map.
   */
  private val received = ConcurrentHashMap<String, String>()
  /**
   * Port 0 lets the system pick a free port, which is read back from server.address below.
   */
  private val server = HttpServer.create(InetSocketAddress(host, 0), 0).apply {
    // Only paths under /lobby/connect reach this handler. It stores the request body under its
    // path and answers with an empty JSON object.
    createContext("/lobby/connect") { exchange ->
      received[exchange.requestURI.path] = exchange.requestBody.readAllBytes().decodeToString()
      val answer = "{}".toByteArray()
      exchange.sendResponseHeaders(200, answer.size.toLong())
      exchange.responseBody.use { it.write(answer) }
    }
    start()
  }
  private val serverUri = URI("http://$host:${server.address.port}/lobby/")
  private val settings = object : AuthenticatedSettings {
    override fun serverUrl() = serverUri.toString()
    override fun clientId() = "id-1"
    override fun clientSecret() = "secret-1"
  }
  private val client = object : HttpClientBase(settings) {}

  /**
   * Stopping with no grace delay frees the port after each test.
   */
  @AfterEach
  fun stop() = server.stop(0)

  private fun send(request: ServerRequest) =
    client.sendHttpRequest(request.server().url(), request.path(), request.method(), request.body(), request.headers(),
                           { ProtocolJson.json().decodeFromString<EmptyResponse>(it) }, EmptyResponse::class, request.options())

  @Test
  fun connectRequestPostsItsJsonBody() {
    val body = ConnectBody(settings.clientId(), settings.clientSecret(), ConnectionTransport("direct"), "guest-7", null, Identity("subject-3"))

    val (_, status) = send(ConnectRequest(serverUri, body))

    assertEquals(200, status)
    assertEquals(body, ProtocolJson.json().decodeFromString<ConnectBody>(received.getValue("/lobby/connect")))
  }

  @Test
  fun unknownEndpointAnswersWithItsStatus() {
    // This request resolves to /lobby/absent, which no context serves, so the server answers 404.
    val request = object : ServerRequest(serverUri) {
      override fun path() = "absent"
      override fun body(): String? = null
    }

    val error = assertThrows<ErrorHttpResponseException> { send(request) }
    assertEquals(404, error.responseCode)
  }
}
