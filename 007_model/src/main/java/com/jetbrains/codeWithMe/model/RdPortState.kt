/*
 * A port's socket state, with an optional address and an optional error message.
 */
package com.jetbrains.codeWithMe.model

data class RdPortState(val state: SocketState, val socketAddress: RdSocketAddress?, val errorMessage: String?)
