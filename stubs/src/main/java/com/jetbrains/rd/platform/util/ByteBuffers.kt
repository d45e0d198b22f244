// Stand-in for the host platform: rd-platform byte buffer helpers.
package com.jetbrains.rd.platform.util

import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel

/** Copies the remaining bytes of this buffer without moving its position. */
fun ByteBuffer.copyRemaining(): ByteArray {
  val bytes = ByteArray(remaining())
  duplicate().get(bytes)
  return bytes
}

/** Reads until [buffer] is full; false when the channel ends first. */
fun ReadableByteChannel.readAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (read(buffer) < 0) return false
  }
  return true
}

/** Writes every remaining byte of [buffer]; false when the channel is closed. */
fun WritableByteChannel.writeAll(buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (!isOpen) return false
    write(buffer)
  }
  return true
}
