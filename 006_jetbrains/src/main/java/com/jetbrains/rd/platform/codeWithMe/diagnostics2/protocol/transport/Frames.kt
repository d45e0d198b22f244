/*
 * Frame types of a sequenced transport. A DataFrame carries its own sequence number, the last
 * number acknowledged from the other side, and its bytes. TransportConfirmation confirms a number
 * alone, and Heartbeat carries nothing.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport

abstract class Frame

class DataFrame(val sequence: Int, val acknowledged: Int, val bytes: ByteArray) : Frame() {
  val size: Int get() = bytes.size

  /**
   * Prints the byte count only, never the bytes themselves.
   */
  override fun toString(): String = "DataFrame(sequence=$sequence, acknowledged=$acknowledged, size=$size)"
}

open class AckFrame : Frame()

class TransportConfirmation(val confirmedNumber: Int) : AckFrame() {
  override fun toString(): String = "TransportConfirmation($confirmedNumber)"
}

class Heartbeat : Frame()

object FrameFactory {
  // the frame that tells the other side the last sequence number received here
  fun create(confirmedNumber: Int): Frame = TransportConfirmation(confirmedNumber)
}
