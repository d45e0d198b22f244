package com.jetbrains.thinclient.lux

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.statistics.wire.WireStatistics

// The remote UI (lux) side of the client; holds the statistics of the wire the panels are sent over
@Service
class LuxClientService {
  @Volatile var wireStats: WireStatistics? = null

  companion object {
    @JvmStatic fun getInstance(): LuxClientService = service()
  }
}
