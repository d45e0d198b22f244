package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow

// The link a connection was made from.
class ConnectionLink(val url: String)

// Where and how to connect: the host's address, the session on it, and what the host supports.
data class ConnectionParameters(
  val host: String,
  val port: Int,
  val sessionId: String,
  val kind: String,
  val link: ConnectionLink?,
  val isUnattended: Boolean = false,
  val isLuxSupported: Boolean = false
)

object ConnectionParametersHolder {
  val key: Key<ConnectionParameters> = Key.create("thinclient.connection.parameters")
}

class ConnectionTarget(val parameters: ConnectionParameters)

// Reads the connection parameters from the host's link: scheme://host:port/session.
object ConnectionTargetResolver {
  fun resolve(lifetime: Lifetime, host: ClientHost, window: ConnectionProgressWindow?): ConnectionTarget {
    val uri = host.uri
    return ConnectionTarget(ConnectionParameters(uri.host, uri.port, uri.path.orEmpty().trimStart('/'), uri.scheme, ConnectionLink(uri.toString())))
  }
}
