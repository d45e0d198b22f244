// Stand-in for the host platform: the frontend's base handler of connection states and exit codes.
package com.jetbrains.thinclient.connection.handler

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.connection.ConnectionCode
import kotlinx.coroutines.CoroutineScope

abstract class ConnectionHandler(protected val scope: CoroutineScope) {
  open val sessionName: String = "session"

  abstract suspend fun onConnectionStateChanged(state: ConnectionStateKind)

  open suspend fun onTerminated(exitCode: Int, message: String?) {
    applyConnectionCode(exitCode)
  }

  suspend fun handleConnectionState(state: ConnectionStateKind) {
    onConnectionStateChanged(state)
  }

  /** The dialog a terminated connection shows: a declined connection shows the dialog of its reason. */
  fun getConnectionCode(exitCode: Int): ConnectionCode? = when (val code = ConnectionCode.fromExitCode(exitCode)) {
    ConnectionCode.CONNECTION_DECLINED -> ConnectionCode.SHOW_CWM_CONNECTION_DECLINED_DIALOG
    ConnectionCode.GUEST_LIMIT_REACHED -> ConnectionCode.SHOW_GUEST_LIMIT_REACHED_DIALOG
    ConnectionCode.OTHER_CONTROLLER_LAUNCHED -> ConnectionCode.DO_NOT_SHOW_RECONNECT_DIALOG
    else -> code
  }

  /** The host ends the session with the exit code; this stand-in has no session to end. */
  fun applyConnectionCode(exitCode: Int) = Unit
}
