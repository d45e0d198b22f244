// Stand-in for the host platform: the extended product information.
package com.intellij.openapi.application.ex

import java.util.Calendar

abstract class ApplicationInfoEx : com.intellij.openapi.application.ApplicationInfo() {
  abstract val isEAP: Boolean

  abstract fun getSubscriptionFormId(): String?

  abstract fun areSubscriptionTipsAvailable(): Boolean

  abstract fun getMajorReleaseBuildDate(): Calendar
}
