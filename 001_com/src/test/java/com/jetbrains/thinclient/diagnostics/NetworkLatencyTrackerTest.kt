package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.reconnect.connection.DelayProvider
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class NetworkLatencyTrackerTest {
  private val savedDelays = DelayProvider.instance
  private val lifetime = LifetimeDefinition()

  @AfterEach
  fun tearDown() {
    lifetime.terminate()
    DelayProvider.instance = savedDelays
  }

  @Test
  fun aReportTurnsStaleAfterTheDelayUnlessANewerOneComes() {
    DelayProvider.instance = DelayProvider(50)
    val tracker = NetworkLatencyTracker(lifetime)

    tracker.reportNetworkLatency(42)
    assertEquals(ThinClientNetworkLatency.Connected(42), tracker.networkLatency.value)
    val deadline = System.currentTimeMillis() + 5_000
    while (tracker.networkLatency.value is ThinClientNetworkLatency.Connected && System.currentTimeMillis() < deadline) Thread.sleep(10)
    assertEquals(ThinClientNetworkLatency.NoValueFromGateway(42), tracker.networkLatency.value)

    tracker.reportNetworkLatency(7)
    tracker.reportNetworkLatency(-1)
    Thread.sleep(200)
    assertEquals(ThinClientNetworkLatency.NoConnectionToHost, tracker.networkLatency.value)
  }
}
