/*
 * Records that common status renewal has started: a call that finds the volatile flag unset sets
 * it and logs once, and calls after it is set change nothing.
 */
package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.diagnostic.Logger

object UnattendedHostRecentTrackingHelper {
  private val logger = Logger.getInstance(UnattendedHostRecentTrackingHelper::class.java)

  @Volatile
  var isStatusRenewalStarted: Boolean = false
    private set

  fun startCommonStatusRenewal() {
    if (!isStatusRenewalStarted) {
      isStatusRenewalStarted = true
      logger.info("Status renewal started")
    }
  }
}
