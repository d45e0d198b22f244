/*
 * Closed set of latency states. Connected holds the current latency, and NoValueFromGateway keeps
 * the last one that is known.
 */
package com.jetbrains.thinclient.diagnostics

sealed class ThinClientNetworkLatency {
  object NotInitialized : ThinClientNetworkLatency()
  data class Connected(val latency: Int) : ThinClientNetworkLatency()
  data class NoValueFromGateway(val lastLatency: Int) : ThinClientNetworkLatency()
  object NoConnectionToHost : ThinClientNetworkLatency()
}
