// Stand-in for the host platform: join links built from connection parameters (base from setting `remotedev.link.base`, loopback otherwise).
package com.intellij.remoteDev.util

import java.net.URLEncoder

data class SshLinkConnectionDetails(val idePath: String, val projectPath: String, val host: String?, val port: Int, val user: String?) {
  fun toParams(): Map<String, String> = listOfNotNull(
    "idePath" to idePath, "projectPath" to projectPath, host?.let { "host" to it }, "port" to port.toString(), user?.let { "user" to it }
  ).toMap()
}

object RemoteDevProtocolUtil {
  private val base: String get() = System.getProperty("remotedev.link.base") ?: "http://127.0.0.1/"

  private fun query(params: Map<String, String>) =
    params.entries.joinToString("&") { URLEncoder.encode(it.key, Charsets.UTF_8) + "=" + URLEncoder.encode(it.value, Charsets.UTF_8) }

  @JvmStatic fun createHttpUrl(params: Map<String, String>): String = base + "remote-dev#" + query(params)

  @JvmStatic fun createGatewayUrl(params: Map<String, String>): String = base + "gateway/remote-dev#" + query(params)
}
