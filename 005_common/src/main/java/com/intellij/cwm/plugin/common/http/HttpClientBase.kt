package com.intellij.cwm.plugin.common.http

import com.intellij.cwm.plugin.common.http.requests.RequestOptions
import com.intellij.openapi.diagnostic.Logger
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import kotlin.reflect.KClass

/** Sends requests to an HTTP server and decodes the answers. */
abstract class HttpClientBase(private val clientSettings: RemoteClientSettings) {
  private val client: HttpClient by lazy { HttpClient.newBuilder().build() }

  /**
   * Sends [body] with [method] to [path] below [url] and decodes the answer's body with [decode].
   * Returns the decoded answer and its status; an error status throws [ErrorHttpResponseException].
   */
  fun <T : Any> sendHttpRequest(url: URI, path: String, method: String, body: String?, headers: Map<String, String>,
                                decode: (String) -> T, responseClass: KClass<T>, options: RequestOptions): Pair<T, Int> {
    val builder = HttpRequest.newBuilder(url.resolve(path)).timeout(options.timeout)
    headers.forEach { (name, value) -> builder.header(name, value) }
    builder.method(method, if (body == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(body))
    val response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString())
    val status = response.statusCode()
    if (status !in 200..299) {
      throw ErrorHttpResponseException(status, response.body().ifEmpty { "${responseClass.simpleName}: HTTP $status" })
    }
    return decode(response.body().ifEmpty { "{}" }) to status
  }

  companion object {
    private val logger = Logger.getInstance(HttpClientBase::class.java)
    private val clients = Any()

    @JvmStatic fun userManagers(): Any? = clients

    @JvmStatic fun logger(): Logger = logger
  }
}
