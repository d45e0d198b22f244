/*
 * Supplies the stale-status delay in milliseconds, wrapped in a Delay.
 */
package com.jetbrains.thinclient.reconnect.connection

/** Delays of the connection's status checks. */
class DelayProvider(private val staleStatusDelayMs: Long) {
  class Delay(private val millis: Long) {
    fun current(): Long = millis
  }

  fun staleStatusDelay(): Delay = Delay(staleStatusDelayMs)

  companion object {
    // If the property is missing or not numeric, the delay falls back to 10000: "abc" gives 10000
    // and "2500" gives 2500.
    @JvmStatic var instance: DelayProvider = DelayProvider(
      System.getProperty("thinclient.staleStatusDelayMs")?.toLongOrNull() ?: 10_000L)
  }
}
