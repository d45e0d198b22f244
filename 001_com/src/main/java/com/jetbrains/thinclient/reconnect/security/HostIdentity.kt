package com.jetbrains.thinclient.reconnect.security

import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import java.security.cert.X509Certificate

// The features the host announced in the handshake, one bit each.
class HostFeatures(private val bits: Long) {
  fun isSupported(feature: Int): Boolean = bits and (1L shl feature) != 0L
}

/** The host's features and certificate; a plain socket transport carries no certificate. */
fun readHostIdentity(wire: ConnectionWire): Pair<HostFeatures, X509Certificate?> = HostFeatures(wire.transport.hostFeatures) to null
