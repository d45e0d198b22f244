package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PingStatusTest {
  @Test
  fun eachPingStatusShowsAsItsMetricStatus() {
    assertEquals(
      listOf(MetricsStatus.NORMAL, MetricsStatus.WARNING, MetricsStatus.DANGER),
      listOf(PingStatus.Companion.Status.Normal, PingStatus.Companion.Status.Warning, PingStatus.Companion.Status.Danger).map { it.toMetricStatus() })
  }
}
