package com.jetbrains.rd.platform.codeWithMe.diagnostics2

// the states a transport goes through once started from ConnectionDefaults
data object ConnectingState : Connecting()

data object ClosedState : Disconnecting()

data class ConnectionError(val error: Throwable) : Disconnecting()
