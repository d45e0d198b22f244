package com.jetbrains.thinclient.reconnect

import com.jetbrains.thinclient.reconnect.connection.DelayProvider
import kotlin.time.Duration.Companion.seconds
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DelayProviderTest {
  @Test
  fun reconnectDelaysDoubleUpToTheLimit() {
    val policy = DelayProvider(10_000L, retryPolicy = DelayProvider.RetryPolicy(1.seconds, 5.seconds)).retryPolicy()
    assertEquals(listOf(1.seconds, 2.seconds, 4.seconds, 5.seconds, 5.seconds), List(5) { policy.nextDelay() })
  }
}
