/*
 * A sealed state hierarchy whose current() always returns ConnectionDefaults, though its return
 * type allows null.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics2

sealed class ConnectionState {
  companion object {
    @JvmStatic
    fun current(): ConnectionState? = ConnectionDefaults
  }
}

data object ConnectionDefaults : ConnectionState()

data object Unknown : ConnectionState()

abstract class Awaiting : ConnectionState()

abstract class Connecting : ConnectionState()

abstract class Disconnecting : ConnectionState()
