package com.intellij.platform.frontend.split

import com.jetbrains.thinclient.reconnect.ConnectionUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FrontendProcessInfoTest {
  @Test
  fun `the host end is the controller and every other process a guest`() {
    val before = ConnectionUtils.current
    try {
      for (isHost in listOf(true, false)) {
        ConnectionUtils.current = ConnectionUtils.ConnectionEnd(isHost)
        assertEquals(isHost to !isHost, FrontendProcessInfo.isController to FrontendProcessInfo.isGuest)
      }
    }
    finally {
      ConnectionUtils.current = before
    }
  }
}
