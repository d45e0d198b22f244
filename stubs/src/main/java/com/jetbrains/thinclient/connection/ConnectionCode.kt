// Stand-in for the host platform: the frontend's connection codes, carried as process exit codes.
package com.jetbrains.thinclient.connection

enum class ConnectionCode {
  SHOW_RECONNECT_DIALOG,
  SHOW_WAITING_FOR_HOST_DIALOG,
  DO_NOT_SHOW_RECONNECT_DIALOG,
  GUEST_TERMINATED,
  SHOW_GUEST_LIMIT_REACHED_DIALOG,
  SHOW_PROJECT_NOT_FOUND_DIALOG,
  SHOW_ZOMBIE_PROJECT_NOT_FOUND_DIALOG,
  SHOW_CONNECTION_PROHIBITED_DIALOG,
  SHOW_CWM_CONNECTION_DECLINED_DIALOG,
  SHOW_FREE_SESSION_ENDED_DIALOG,
  SHOW_KICK_BY_HOST_DIALOG,
  SHOW_SESSION_ENDED_BY_HOST_DIALOG,
  SHOW_HOST_TERMINATING,
  SHOW_CWM_GENERAL_INTERNAL_ERROR_DIALOG,
  SHOW_CWM_GENERAL_SERVER_ERROR_DIALOG,
  CONNECTION_DECLINED,
  GUEST_LIMIT_REACHED,
  OTHER_CONTROLLER_LAUNCHED;

  fun toExitCode(): Int = 100 + ordinal

  companion object {
    fun fromExitCode(exitCode: Int): ConnectionCode? = entries.firstOrNull { it.toExitCode() == exitCode }
  }
}
