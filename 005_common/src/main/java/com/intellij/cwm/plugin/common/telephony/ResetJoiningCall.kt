/*
 * Moves the session from joining to joined: when joiningCall is true, run sets conferenceJoined to
 * true and then clears joiningCall; when it is false, nothing changes.
 */
package com.intellij.cwm.plugin.common.telephony

internal class ResetJoiningCall(
  private val telephonySession: TelephonySession,
) {
  suspend fun run() {
    val joiningCall = telephonySession.joiningCall
    if (joiningCall.value) {
      telephonySession.conferenceJoined.set(true)
      telephonySession.joiningCall.set(false)
    }
  }
}
