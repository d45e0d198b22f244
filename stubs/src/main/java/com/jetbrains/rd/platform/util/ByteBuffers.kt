// Stand-in for the host platform: rd-platform byte buffer helpers.
package com.jetbrains.rd.platform.util

import java.nio.ByteBuffer

/** Copies the remaining bytes of this buffer without moving its position. */
fun ByteBuffer.copyRemaining(): ByteArray {
  val bytes = ByteArray(remaining())
  duplicate().get(bytes)
  return bytes
}
