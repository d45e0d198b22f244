package com.intellij.cwm.plugin.common.telephony

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.Property

/** The state of a call in a session. */
class TelephonySession(val project: Project) {
  val isCallInBrowser = Property(false)
  val joiningCall = Property(false)
  val conferenceJoined = Property(false)
}
