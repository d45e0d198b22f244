package com.jetbrains.rd.platform.codeWithMe.remote.transport.frames

abstract class Frame

// names the transport to the other side
class TransportDescriptorFrame(val descriptor: ByteArray) : Frame()

// the other side's answer to a transport descriptor
class ConnectedTransport(private val accepted: Boolean) : Frame() {
  fun isAccepted(): Boolean = accepted

  override fun toString(): String = "ConnectedTransport(accepted=$accepted)"
}

object FrameFactory {
  fun createFrame(descriptor: ByteArray): Frame = TransportDescriptorFrame(descriptor)
}
