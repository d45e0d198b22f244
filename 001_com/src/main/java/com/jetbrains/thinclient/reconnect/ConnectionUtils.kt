package com.jetbrains.thinclient.reconnect

// This process's end of the connection: the host's own end, or a client's.
object ConnectionUtils {
    /** The end this process holds; a client until the connection says it is the host. */
    @Volatile
    var current: ConnectionEnd = ConnectionEnd(isHost = false)

    class ConnectionEnd(val isHost: Boolean)
}
