package com.jetbrains.rd.platform.codeWithMe.client.connection.settings

import com.intellij.openapi.util.registry.Registry
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class ConnectionSettings {
  // how long a sender may keep flushing its queued frames after its lifetime ends
  fun getBatchInterval(): Duration = Registry.intValue(BATCH_INTERVAL_KEY).takeIf { it > 0 }?.milliseconds ?: 100.milliseconds

  companion object {
    private const val BATCH_INTERVAL_KEY = "cwm.connection.batch.interval.ms"
    private val instance = ConnectionSettings()

    @JvmStatic
    fun getInstance(): ConnectionSettings = instance
  }
}
