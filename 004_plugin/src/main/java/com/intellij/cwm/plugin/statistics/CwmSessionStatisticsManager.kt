package com.intellij.cwm.plugin.statistics

import java.util.concurrent.atomic.AtomicInteger

/** Counts the guests connected to a project's session (a project service). */
class CwmSessionStatisticsManager {
  private val guests = AtomicInteger()

  val currentGuestsCount: Int get() = guests.get()

  fun guestConnected() {
    guests.incrementAndGet()
  }

  fun guestDisconnected() {
    guests.decrementAndGet()
  }
}
