package com.jetbrains.thinclient.diagnostics

/** The state of the connection's ping, as the diagnostics show it. */
class PingStatus {
  companion object {
    sealed class Status {
      data object Normal : Status()
      data object Warning : Status()
      data object Danger : Status()
    }
  }
}
