/*
 * A named frame transport: frames are written out, incoming frames reach subscribers whose filter
 * accepts them, and errors reach their own subscribers for as long as each lifetime lasts.
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.DataFrame
import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.Frame
import com.jetbrains.rd.util.lifetime.Lifetime

interface FrameTransport {
  val name: String

  fun writeFrame(frame: Frame)

  fun advise(lifetime: Lifetime, filter: (Frame) -> Boolean, handler: (Frame) -> Unit)

  fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit)

  fun start()

  suspend fun receiveFrame(): DataFrame

  fun startReceiveLoop()
}
