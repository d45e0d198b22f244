package com.intellij.cwm.plugin.common

/** Whether sessions can be used in this IDE (setting `cwm.available`, default true). */
object CodeWithMeAvailabilityService {
  fun isAvailable(): Boolean = System.getProperty("cwm.available")?.toBoolean() ?: true
}
