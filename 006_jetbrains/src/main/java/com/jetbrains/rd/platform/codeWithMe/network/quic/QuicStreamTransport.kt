package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.LockedProperty
import java.util.concurrent.BlockingDeque

// a byte stream over QUIC: what is put to toSendQueue goes out, what arrives lands in receivedQueue;
// wakeupQueue wakes the transport's thread
internal abstract class QuicStreamTransport {
  protected val logger: Logger = Logger.getInstance(javaClass)

  abstract val name: String
  abstract val connected: LockedProperty
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>

  // the log line of a state change: the transport, the previous state and the new one
  protected fun encodedStrings(prev: ConnectionState?, new: ConnectionState): String = listOf(name, prev, new).joinToString(" ")
}
