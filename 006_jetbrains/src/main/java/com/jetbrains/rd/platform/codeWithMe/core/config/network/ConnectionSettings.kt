/*
 * Exposes two transport timeouts. Their values are read from the registry in milliseconds at each
 * access, with defaults of 30 s and 10 s.
 */
package com.jetbrains.rd.platform.codeWithMe.core.config.network

import com.intellij.openapi.util.registry.Registry
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

object ConnectionSettings {
  // a timeout read from the registry in milliseconds, with a default
  class TimeoutSetting internal constructor(private val key: String, private val default: Duration) {
    /**
     * A registry value of 0 or less falls back to the default. For example, 5000 gives 5 s, while
     * 0 gives the default.
     */
    val value: Duration
      get() = Registry.intValue(key).takeIf { it > 0 }?.milliseconds ?: default
  }

  private val transportCreationTimeout = TimeoutSetting("cwm.transport.creation.timeout.ms", 30.seconds)
  private val transportReadyTimeout = TimeoutSetting("cwm.transport.ready.timeout.ms", 10.seconds)

  fun transportCreationTimeout(): TimeoutSetting = transportCreationTimeout

  fun transportReadyTimeout(): TimeoutSetting = transportReadyTimeout
}
