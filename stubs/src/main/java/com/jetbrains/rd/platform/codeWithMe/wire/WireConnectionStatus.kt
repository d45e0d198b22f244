// Stand-in for the host platform: the state of a wire's connection.
package com.jetbrains.rd.platform.codeWithMe.wire

enum class WireConnectionStatus { INITIAL, CONNECTING, CONNECTED, DISCONNECTED }
