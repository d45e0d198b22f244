package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.jetbrains.rd.platform.codeWithMe.remote.transport.frames.Frame

// a started transport as the connect session sees it
interface ConnectionHandle {
  val name: String

  // released when the handle is not taken as the session's transport
  val counter: Counter

  fun setIndex(index: Int)

  fun descriptor(): ByteArray

  fun sender(): Sender

  suspend fun receive(): Frame

  fun interface Counter {
    fun release()
  }

  fun interface Sender {
    fun send(frame: Frame)
  }
}
