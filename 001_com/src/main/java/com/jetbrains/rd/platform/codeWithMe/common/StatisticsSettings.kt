package com.jetbrains.rd.platform.codeWithMe.common

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

// Whether the user allows usage statistics to be sent.
@Service
class StatisticsSettings {
  @Volatile var isEnabled: Boolean = false

  companion object {
    @JvmStatic fun getInstance(): StatisticsSettings = service()
  }
}
