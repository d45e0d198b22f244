/*
 * Opens the call window for the session's project each time run is called, with no conditions.
 */
package com.intellij.cwm.plugin.common.telephony

internal class OpenCallWindow(
  private val telephonySession: TelephonySession,
) {
  suspend fun run() {
    OpenCallWindowAction.openCallWindow(telephonySession.project)
  }
}
