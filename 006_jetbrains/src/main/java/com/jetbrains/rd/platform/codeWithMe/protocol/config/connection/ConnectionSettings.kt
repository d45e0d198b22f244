/*
 * Stores connection durations in a concurrent map keyed by setting name, and exposes those names
 * through the *Setting functions. Each setter overwrites the previous value for its key.
 */
package com.jetbrains.rd.platform.codeWithMe.protocol.config.connection

import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration

// Connection timings set from the connection config widget, by setting name; zero stands for the built-in default.
object ConnectionSettings {
  private const val CONNECTION_IDLE_TIMEOUT = "cwm.connection.idle.timeout"
  private const val PINGS_INTERVAL = "cwm.connection.pings.interval"
  private const val TRANSPORT_LIFETIME_TERMINATION_DELAY = "cwm.transport.lifetime.termination.delay"

  /**
   * A setting has no entry until its setter is called, and the concurrent map lets setters on
   * different threads write without locking.
   */
  private val values = ConcurrentHashMap<String, Duration>()

  fun connectionIdleTimeoutSetting(): String = CONNECTION_IDLE_TIMEOUT

  fun pingsIntervalSetting(): String = PINGS_INTERVAL

  fun transportLifetimeTerminationDelaySetting(): String = TRANSPORT_LIFETIME_TERMINATION_DELAY

  fun setConnectionIdleTimeout(timeout: Duration) {
    values[CONNECTION_IDLE_TIMEOUT] = timeout
  }

  fun setPingsInterval(interval: Duration) {
    values[PINGS_INTERVAL] = interval
  }

  fun setTransportLifetimeTerminationDelay(delay: Duration) {
    values[TRANSPORT_LIFETIME_TERMINATION_DELAY] = delay
  }
}
