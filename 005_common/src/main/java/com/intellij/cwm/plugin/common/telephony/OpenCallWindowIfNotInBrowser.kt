/*
 * Opens the session project's call window only while isCallInBrowser currently holds false,
 * checking the flag once per run.
 */
package com.intellij.cwm.plugin.common.telephony

internal class OpenCallWindowIfNotInBrowser(
  private val telephonySession: TelephonySession,
) {
  suspend fun run() {
    if(telephonySession.isCallInBrowser.value.not()) {
      OpenCallWindowAction.openCallWindow(telephonySession.project)
    }
  }
}
