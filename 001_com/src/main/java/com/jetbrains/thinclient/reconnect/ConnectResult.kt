package com.jetbrains.thinclient.reconnect

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.c.l
import com.jetbrains.rd.platform.codeWithMe.c.w
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.security.HostFeatures
import java.security.cert.X509Certificate

// A live connection to the host and what was learnt while making it.
class ConnectResult(
  val lifetime: Lifetime,
  val protocol: Protocol,
  val extListenerManager: ClientProtocolExtListenerManager,
  val parameters: ConnectionParameters,
  val certificate: X509Certificate?,
  val hostFeatures: HostFeatures,
  val wire: ConnectionWire,
  val pingTracker: ProtocolPingTracker
) {
  // Licence and product data of the connection, set by whoever receives them before the session starts.
  lateinit var secrets: l
  lateinit var password: w
}

// What a connection goes through until it ends.
enum class ConnectionState { NOT_TERMINATED, RESTARTING, TERMINATED }
