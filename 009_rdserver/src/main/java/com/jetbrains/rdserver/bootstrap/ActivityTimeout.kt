package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rd.util.lifetime.Lifetime

import java.time.LocalTime
import java.time.temporal.ChronoUnit

class ActivityTimeout(lifetime: Lifetime) {
  private var lastActivity: LocalTime? = null

  init {
    lifetime.onTermination { refreshTimestamp() }
  }

  // True while the lifetime has not terminated yet, or terminated less than five minutes ago.
  fun isStale(): Boolean = lastActivity?.let { ChronoUnit.MINUTES.between(it, LocalTime.now()) < 5 } ?: true

  private fun refreshTimestamp() {
    lastActivity = LocalTime.now()
  }
}
