// Stand-in for the host platform: the rd-platform connection state kinds.
package com.jetbrains.rd.platform.codeWithMe.comms.state

import com.jetbrains.rd.platform.codeWithMe.decline.DeclineReason

sealed class ConnectionStateKind {
  data object NotConnected : ConnectionStateKind()
  data object Connecting : ConnectionStateKind()
  data object Connected : ConnectionStateKind()
  data object Faulted : ConnectionStateKind()
  data object Closed : ConnectionStateKind()
  data class Declined(val reason: DeclineReason) : ConnectionStateKind()
  data class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind()
}
