package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.IRdDynamic
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

// file transfer between the two sides: a session per requested file carries its chunks one way and the acks back
class FileTransmissionModel : IRdDynamic {
  override var protocol: IProtocol? = null

  val sessions: ViewableMap<FileTransmissionRequest, FileTransmissionSession> = ViewableMap()
  val experimentalMode: OptProperty<Boolean> = OptProperty()
  val chunkSizeKB: OptProperty<Int> = OptProperty()
  val packetSizeKB: OptProperty<Int> = OptProperty()
  val ackSizeKB: OptProperty<Int> = OptProperty()
  val fetchFile: RdCall<String, FileTransmissionRequest?> = RdCall()

  init {
    // a session added to the model is bound to the model's protocol
    sessions.adviseEntries(Lifetime.Eternal) { added, entry -> if (added) entry.value.parent = this }
  }
}

data class FileTransmissionRequest(val name: String, val uuid: String)

class FileTransmissionChunk(val bytes: ByteArray, val eof: Boolean, val error: String?)

class FileTransmissionSession : IRdDynamic {
  internal var parent: IRdDynamic? = null

  override val protocol: IProtocol?
    get() = parent?.protocol

  val chunk: Signal<FileTransmissionChunk> = Signal()
  val ack: Signal<Unit> = Signal()
  val ackLength: OptProperty<Long> = OptProperty()
}
