package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.rd.util.launchBackground
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.reconnect.connection.DelayProvider
import kotlinx.coroutines.delay

/**
 * Tracks the network latency reported for the connection.
 */
class NetworkLatencyTracker(connectionLifetime: Lifetime) {

    private val staleStatusCheckLifetimes = SequentialLifetimes(connectionLifetime)

    private val _networkLatency = Property<ThinClientNetworkLatency>(ThinClientNetworkLatency.NotInitialized)

    val networkLatency: IPropertyView<ThinClientNetworkLatency> = _networkLatency

    /**
     * Handles a network latency report.
     *
     * A negative [latency] marks the host as unreachable. Otherwise the latency is published and a stale status
     * check is (re)started: after the delay from [DelayProvider] the value becomes
     * [ThinClientNetworkLatency.NoValueFromGateway], unless a newer report terminates the previous check lifetime first.
     */
    fun reportNetworkLatency(latency: Int) {
        val staleStatusCheckLifetime = staleStatusCheckLifetimes.next()

        if (latency >= 0) {
            _networkLatency.value = ThinClientNetworkLatency.Connected(latency)

            staleStatusCheckLifetime.launchBackground {
                val ping = DelayProvider.instance.staleStatusDelay().current()
                delay(ping)
                _networkLatency.value = ThinClientNetworkLatency.NoValueFromGateway(latency)
            }
        }
        else {
            _networkLatency.value = ThinClientNetworkLatency.NoConnectionToHost
        }
    }
}
