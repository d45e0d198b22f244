/*
 * An exception type for QUIC timeouts that carries only a message.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

class QuicTimeoutException(message: String) : Exception(message)
