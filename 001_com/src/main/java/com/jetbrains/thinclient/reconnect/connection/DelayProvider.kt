package com.jetbrains.thinclient.reconnect.connection

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/** Delays of the connection's status checks and of its connect and reconnect retries. */
class DelayProvider(
  private val staleStatusDelayMs: Long,
  private val preConnectMinRetryDelay: Duration = 1.seconds,
  private val retryPolicy: RetryPolicy = RetryPolicy(1.seconds, 30.seconds)
) {
  class Delay(private val millis: Long) {
    fun current(): Long = millis
  }

  class Delays(val preConnectMinRetryDelaySeconds: Duration)

  /** Reconnect delays that double after each try, up to [max]. */
  class RetryPolicy(initial: Duration, private val max: Duration) {
    private var next = initial

    @Synchronized fun nextDelay(): Duration = next.also { next = minOf(next * 2, max) }
  }

  fun staleStatusDelay(): Delay = Delay(staleStatusDelayMs)

  fun provide(): Delays = Delays(preConnectMinRetryDelay)

  fun retryPolicy(): RetryPolicy = retryPolicy

  companion object {
    @JvmStatic var instance: DelayProvider = DelayProvider(
      System.getProperty("thinclient.staleStatusDelayMs")?.toLongOrNull() ?: 10_000L,
      (System.getProperty("thinclient.connectRetryDelayMs")?.toLongOrNull() ?: 1_000L).milliseconds)
  }
}
