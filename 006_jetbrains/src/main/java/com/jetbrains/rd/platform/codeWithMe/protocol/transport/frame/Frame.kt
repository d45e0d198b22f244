/*
 * Encodes and decodes a one-byte-tagged frame format. Each Frame writes its type byte and then its
 * body into a buffer ready for reading. FrameFactory reads them back and throws ProtocolException
 * on empty input or an unknown type.
 */
package com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame

import java.nio.ByteBuffer

// a frame's payload is its type byte followed by its body
sealed class Frame {
  abstract fun payload(): ByteBuffer
}

class DataFrame(val bytes: ByteArray) : Frame() {
  /**
   * flip() readies the buffer for reading from position 0. For example, 3 data bytes give a 4-byte
   * payload.
   */
  override fun payload(): ByteBuffer = ByteBuffer.allocate(1 + bytes.size).put(FrameFactory.DATA).put(bytes).flip()

  override fun toString(): String = "DataFrame(${bytes.size} bytes)"
}

data object KeepAliveFrame : Frame() {
  override fun payload(): ByteBuffer = ByteBuffer.allocate(1).put(FrameFactory.KEEP_ALIVE).flip()
}

object FrameFactory {
  internal const val KEEP_ALIVE: Byte = 0
  internal const val DATA: Byte = 1

  fun create(buffer: ByteBuffer): Frame {
    if (!buffer.hasRemaining()) throw ProtocolException("empty frame")
    return when (val type = buffer.get()) {
      KEEP_ALIVE -> KeepAliveFrame
      // Takes every remaining byte as the body, so the buffer must hold exactly one frame.
      DATA -> DataFrame(ByteArray(buffer.remaining()).also { buffer.get(it) })
      else -> throw ProtocolException("unknown frame type $type")
    }
  }
}

class ProtocolException(message: String) : Exception(message) {
  constructor(expected: Class<out Frame>, frame: Frame) : this("expected ${expected.simpleName}, got $frame")
}
