/*
 * Exchanges frames over a link. send is a plain call, while receive suspends until an
 * acknowledgement frame is available.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.AckFrame
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.Frame

interface TransportInfoProvider {
  val isConnected: Boolean

  fun send(frame: Frame)

  suspend fun receive(): AckFrame
}
