/*
 * Keeps outgoing data frames across a change of transport. Each data frame goes into an unbounded
 * outbox that a coroutine tied to the delegate lifetime drains. The coroutine records the frame as
 * pending and sends it at once only while no transport switch is in progress. Incoming data frames
 * carry an acknowledgement that trims the pending queue, and their sequence number is checked
 * against the last one accepted. After setTransport installs a new transport, sendPending
 * exchanges a handshake frame for a TransportConfirmation, drops the confirmed frames, resends the
 * rest and turns direct sending back on, while acks and heartbeats skip the queue and go straight
 * to the current transport.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics2

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.jetbrains.rd.platform.codeWithMe.client.connection.settings.ConnectionSettings
import com.jetbrains.rd.platform.codeWithMe.channel.ChannelSink
import com.jetbrains.rd.platform.codeWithMe.channel.TransportInfoProvider
import com.jetbrains.rd.platform.codeWithMe.channel.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.AckFrame
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.DataFrame
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.Frame
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.FrameFactory
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.Heartbeat
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.protocol.transport.TransportConfirmation
import com.jetbrains.rd.platform.codeWithMe.util.launchAndJoinOnTerminationWithSoftCancellation
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.IOException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.coroutineContext

class ReliableChannelSender(
  delegateLifetime: Lifetime,
  name: String,
  isHostSide: Boolean,
) : ChannelSink {
  /**
   * The exposed name is a fixed decoded prefix followed by the name passed to the constructor.
   */
  override val name: String = "${decryptString(-1616224170 + -(-10271).toChar().code, -1616224170 + -(-16528).toChar().code, 40036068881682L.toInt())}$name"

  private val refCount = AtomicInteger(1)

  /**
   * Holds the highest sequence number accepted from the remote side by checkSequence; sendBytes
   * and the handshake in sendPending read it when building frames. It starts at 0, so the first
   * frame accepted in order carries 1.
   */
  private val sequenceNumber = AtomicInteger(0)
  /**
   * Data frames taken from the outbox but not yet confirmed by the peer, in the order the outbox
   * coroutine drained them; discardAcknowledged relies on that order to trim from the head.
   * pendingBytes is the sum of their sizes, kept in step by addPendingFrame and pollPendingFrame.
   */
  private val pendingFrames = LinkedBlockingQueue<DataFrame>()
  private val pendingBytes = AtomicLong(0L)

  private val channelName = if (isHostSide) "" else ""
  /**
   * Capacity is unlimited, so trySend fails only once the channel is closed, which the lifetime
   * termination callback does.
   */
  private val outbox: Channel<DataFrame> = Channel(Channel.UNLIMITED)
  /**
   * transport is the endpoint currently used for sending, while lastTransport is non-null as long
   * as a transport switch has not finished resending pending frames; during that time the outbox
   * loop only queues frames.
   */
  private val transport = AtomicReference<TransportInfo>(null)
  private val sendMutex: Mutex = Mutex()
  private val lastTransport = AtomicReference<TransportInfo>(null)

  init {
    // The coroutine runs on the IO dispatcher for the life of the delegate lifetime; on
    // termination it closes the outbox, so the for loop ends once the frames already queued are
    // drained.
    delegateLifetime.launchAndJoinOnTerminationWithSoftCancellation(
      decryptString(-1616224170 + -(-10270).toChar().code, -1616224170 + -(-29380).toChar().code, 40036068881682L.toInt()),
      ConnectionSettings.getInstance().getBatchInterval(), { outbox.close() },
      Dispatchers.IO
    ) {
      for (frame in outbox) {
        // Holding sendMutex keeps this step from interleaving with the resend loop in sendPending,
        // so frames arriving during a resend wait until it finishes. The frame is always recorded
        // as pending first, so a frame that is not sent now can be resent after the next
        // handshake.
        sendMutex.withLock {
          addPendingFrame(frame)
          if (lastTransport.get() == null && transport.get() != null) sendToTransport(frame)
        }
      }
    }
  }

  /**
   * Throws IllegalStateException when no transport is set, for example after close; acks,
   * heartbeats, receive and every transport send go through here.
   */
  private fun requireTransport(): TransportInfo = transport.get()
    ?: error(name + decryptString(-2140242030 - -(-6447).toChar().code, -2140242030 - -(-3752).toChar().code, 72896339712770L.toInt()))
  private fun requireTransportEndpoint(): TransportInfoProvider = requireTransport().endpoint
  fun getPendingBytes(): Long = pendingBytes.get()

  /**
   * lastTransport is set before transport, so the outbox loop never sees the new transport without
   * the pending flag, and frames stop going straight out until sendPending clears the flag for
   * this transport.
   */
  fun setTransport(transport: TransportInfo) {
    lastTransport.set(transport)
    this.transport.set(transport)
  }

  /**
   * The data frame is built with a constant 0 and the current value of sequenceNumber, then takes
   * the queued path through sendFrame.
   */
  fun sendBytes(bytes: ByteArray) = sendFrame(DataFrame(0, sequenceNumber.get(), bytes))

  /**
   * Only acks, data frames and heartbeats are handled; any other frame type is logged as an error
   * and dropped.
   */
  fun sendFrame(frame: Frame) {
    val seed = 36783048626540L.toInt()
    when (frame) {
      is AckFrame -> handleAck(frame)
      is DataFrame -> enqueueDataFrame(frame)
      is Heartbeat -> handleHeartbeat(frame)
      else -> LOG.error(
        "${decryptString(948684660 + (-23411).toChar().code, 948684660 + (-19734).toChar().code, seed)}${AckFrame::class.simpleName}" +
        "${decryptString(948684660 + (-23412).toChar().code, -948684660 - 14530, seed)}${DataFrame::class.simpleName}" +
        "${decryptString(948684660 + (-23409).toChar().code, 948684660 + (-31295).toChar().code, seed)}$frame" +
        decryptString(948684660 + (-23410).toChar().code, -948684660 + -(-26837).toChar().code, seed)
      )
    }
  }

  /**
   * A heartbeat is dropped, not queued, when the endpoint is not connected.
   */
  private fun handleHeartbeat(frame: Heartbeat) {
    if (requireTransportEndpoint().isConnected) sendToTransport(frame)
  }

  /**
   * Acks are sent directly and never stored as pending, so sendPending does not resend an ack that
   * was dropped while disconnected.
   */
  private fun handleAck(ack: AckFrame) {
    if (requireTransport().endpoint.isConnected) {
      val seed = 15487575968714L.toInt()
      LOG.trace {
        "$name${decryptString(-76151670 - -(-19943).toChar().code, 76151670 - (-4860).toChar().code, seed)}$channelName" +
        "${decryptString(-76151670 - -(-19944).toChar().code, 76151670 - (-16006).toChar().code, seed)}$ack"
      }
      sendToTransport(ack)
    }
  }

  private fun enqueueDataFrame(dataFrame: DataFrame) {
    trySendFrame(dataFrame)
  }

  /**
   * Suspends until the endpoint yields the next frame. Failures other than cancellation are logged
   * as warnings, and every failure is rethrown to the caller after a trace line.
   */
  suspend fun receive(): AckFrame {
    val seed = 98325794938324L.toInt()
    LOG.trace { "$name${decryptString(1108590060 + 25299, 1108590060 + 24908, seed)}${transport.get()?.name}" }
    val frame = try {
      try {
        requireTransportEndpoint().receive()
      } catch (e: Throwable) {
        if (e !is CancellationException) LOG.warn(e)
        throw e
      }
    } catch (e: Throwable) {
      LOG.trace { "$name${decryptString(1108590060 + 25269, -1108590060 - 18913, seed)}" }
      throw e
    }
    LOG.trace { "$name${decryptString(1108590060 + 25298, -1108590060 + -(-21501).toChar().code, seed)}" }
    return frame
  }

  /**
   * First trims the pending frames that the incoming frame acknowledges, then returns whether its
   * sequence is new; false marks a duplicate or stale frame.
   */
  fun receiveDataFrame(frame: DataFrame): Boolean {
    val seed = 125776639683295L.toInt()
    LOG.trace {
      "$name${decryptString(-1477552110 + -(-16279).toChar().code, 1477552110 + (-18331).toChar().code, seed)}$channelName" +
      "${decryptString(-1477552110 + -(-16284).toChar().code, 1477552110 + (-30631).toChar().code, seed)}$frame"
    }
    acknowledgeFrame(frame)
    val b = checkSequence(frame)
    LOG.trace { "$name${decryptString(-1477552110 + -(-16285).toChar().code, 1477552110 + (-17804).toChar().code, seed)}$b" }
    return b
  }

  /**
   * Clears both transport references, so later acks, heartbeats and receives fail in
   * requireTransport, and the outbox loop stops sending directly until setTransport is called
   * again; pending frames are kept.
   */
  fun close() {
    LOG.info(name + decryptString(140113830 - 3076, 140113830 - 7741, 42683525076689L.toInt()))
    resetTransport()
  }

  private fun trySendFrame(frame: DataFrame) {
    outbox.trySend(frame).handleSendResult()
  }

  /**
   * A channel closed without a cause yields no exception, so the frame is dropped without an
   * error; a channel closed with a cause rethrows that cause to the caller of sendFrame.
   */
  private fun ChannelResult<Unit>.handleSendResult() {
    if (isSuccess) return
    throw (exceptionOrNull() ?: return)
  }

  private fun sendToTransport(frame: Frame) {
    val seed = 33928264586792L.toInt()
    LOG.trace {
      "$name${decryptString(-1977059880 - -30082, -1977059880 - -4451, seed)}$channelName" +
      "${decryptString(-1977059880 - -30077, -1977059880 - -26708, seed)}$frame"
    }
    // I/O failures, which include a closed channel, are logged and swallowed, since a data frame
    // stays pending and can be resent; any other failure is logged and rethrown.
    try {
      requireTransportEndpoint().send(frame)
    } catch (e: Throwable) {
      when (e) {
        is ClosedChannelException, is IOException -> {
          LOG.warn("$name${decryptString(-1977059880 - -30076, 1977059880 - 25826, seed)}${e.message}", e)
          LOG.warn(name + decryptString(-1977059880 - -30079, -1977059880 - -29917, seed))
        }

        else -> {
          LOG.error("$name${decryptString(-1977059880 - -30078, 1977059880 - (-30911).toChar().code, seed)}${e.message}")
          throw e
        }
      }
    }
  }

  private fun acknowledgeFrame(frame: DataFrame) {
    LOG.trace { "${decryptString(1748342730 + 26543, 1748342730 + 7107, 6152141505024L.toInt())}$frame" }
    discardAcknowledged(frame.acknowledged)
  }

  /**
   * Makes two checks: it warns when the frame is not exactly one past the last accepted number,
   * and it accepts the frame whenever its number is greater. With sequenceNumber 5, frame 6 is
   * accepted silently, frame 8 is warned about but accepted and sets the counter to 8, and frame 5
   * triggers both warnings and returns false without changing the counter.
   */
  private fun checkSequence(frame: DataFrame): Boolean {
    val seed = 53121075664956L.toInt()
    if (sequenceNumber.get() + 1 != frame.sequence) LOG.warn(
      "$name${decryptString(920111400 + 23580, 920111400 + (-20648).toChar().code, seed)}$channelName" +
      "${decryptString(920111400 + 23583, -920111400 - 19214, seed)}${sequenceNumber.get() + 1}" +
      "${decryptString(920111400 + 23582, 920111400 + (-30962).toChar().code, seed)}${frame.sequence}"
    )
    if (sequenceNumber.get() < frame.sequence) {
      LOG.trace {
        "$name${decryptString(920111400 + 23633, -920111400 - 28786, seed)}${sequenceNumber.get()}" +
        "${decryptString(920111400 + 23632, -920111400 - 18365, seed)}${frame.sequence}"
      }
      sequenceNumber.set(frame.sequence)
      return true
    } else LOG.warn(
      "$name${decryptString(920111400 + 23635, -920111400 + -(-29359).toChar().code, seed)}${sequenceNumber.get()}" +
      "${decryptString(920111400 + 23634, -920111400 - 26517, seed)}${frame.sequence}" +
      decryptString(920111400 + 23637, 920111400 + 19094, seed)
    )
    return false
  }

  /**
   * Expects the transport that was just passed to setTransport. The handshake frame carries the
   * last accepted remote sequence number, and the reply must be a TransportConfirmation or check
   * throws IllegalStateException; in that case lastTransport stays set, so the outbox keeps only
   * queueing.
   */
  suspend fun sendPending(originalTransport: TransportInfo) {
    val seed = 11315481138273L.toInt()
    val size = pendingFrames.size
    LOG.info("$name${decryptString(-1757648700 + -(-16477).toChar().code, 1757648700 + (-17443).toChar().code, seed)}$size")
    sendFrame(FrameFactory.create(sequenceNumber.get()))
    val response = receive()
    check(response is TransportConfirmation) {
      "${decryptString(-1757648700 + -(-16478).toChar().code, -1757648700 + -(-20612).toChar().code, seed)}$response"
    }
    LOG.debug {
      "$name${decryptString(-1757648700 + -(-16479).toChar().code, 1757648700 + (-15032).toChar().code, seed)}${response.confirmedNumber}"
    }
    // Frames the peer already confirmed are dropped before the resend, so only the unconfirmed
    // tail goes out again; resent frames stay pending until a later acknowledgement.
    discardAcknowledged(response.confirmedNumber)
    // The outbox coroutine waits on the same mutex, so no new frame is queued or sent until the
    // resend and the flag reset are done.
    sendMutex.withLock {
      pendingFrames.forEachIndexed { index, f ->
        LOG.debug {
          "$name${decryptString(-1757648700 + -(-16488).toChar().code, -1757648700 + -(-26570).toChar().code, seed)}${index + 1}" +
          "${decryptString(-1757648700 + -(-16489).toChar().code, -1757648700 + -(-13421).toChar().code, seed)}$channelName" +
          "${decryptString(-1757648700 + -(-16490).toChar().code, 1757648700 + (-31562).toChar().code, seed)}$f"
        }
        // Stop resending once the transport was replaced or the coroutine got cancelled
        if (transport.get() != originalTransport || !coroutineContext.isActive) return
        // A failed resend is logged and the loop moves on to the next frame. The return above
        // exits sendPending itself and skips the flag reset below.
        runCatching { sendToTransport(f) }.getOrLogException(LOG)
      }
      // Direct sending resumes only if no newer transport was set in the meantime; a newer switch
      // keeps its flag until its own sendPending completes.
      lastTransport.compareAndExchange(originalTransport, null)
    }
  }

  /**
   * Walks the queue from the head: frames with a lower sequence are removed, a frame equal to the
   * confirmed number is removed and ends the walk, and a higher one stops it. With pending 3, 4,
   * 5, 6 and confirmed 5, frames 3, 4 and 5 are removed and 6 stays; with confirmed 2 nothing is
   * removed.
   */
  private fun discardAcknowledged(remoteFrameConfirmedNumber: Int) {
    val seed = 66995231126663L.toInt()
    while (pendingFrames.isNotEmpty()) {
      val pending = peekPendingFrame()
      if (pending.sequence == remoteFrameConfirmedNumber) {
        pollPendingFrame()
        return
      }
      if (pending.sequence >= remoteFrameConfirmedNumber) {
        LOG.trace {
          "$name${decryptString(-1963690740 + -(-5363).toChar().code, -1963690740 + -(-24367).toChar().code, seed)}$channelName" +
          "${decryptString(-1963690740 + -(-5312).toChar().code, 1963690740 + (-13888).toChar().code, seed)}$remoteFrameConfirmedNumber" +
          "${decryptString(-1963690740 + -(-5313).toChar().code, -1963690740 + -(-5970).toChar().code, seed)}${pending.sequence}" +
          "${decryptString(-1963690740 + -(-5361).toChar().code, -1963690740 - 30847, seed)}$remoteFrameConfirmedNumber"
        }
        break
      }
      LOG.trace {
        "$name${decryptString(-1963690740 + -(-5363).toChar().code, -1963690740 + -(-24367).toChar().code, seed)}$channelName" +
        "${decryptString(-1963690740 + -(-5314).toChar().code, -1963690740 + -(-5083).toChar().code, seed)}$remoteFrameConfirmedNumber" +
        "${decryptString(-1963690740 + -(-5315).toChar().code, 1963690740 + (-26725).toChar().code, seed)}${pending.sequence}" +
        "${decryptString(-1963690740 + -(-5361).toChar().code, -1963690740 - 30847, seed)}$remoteFrameConfirmedNumber"
      }
      pollPendingFrame()
    }
  }

  private fun addPendingFrame(frame: DataFrame) {
    LOG.trace {
      "$name${decryptString(1598529720 + (-14690).toChar().code, -1598529720 + -(-21404).toChar().code, 89908148967939L.toInt())}$frame"
    }
    pendingFrames.offer(frame)
    pendingBytes.addAndGet(frame.size.toLong())
  }

  /**
   * Callers check that the queue is non-empty first; the byte counter drops by the frame's size so
   * it matches the queue again.
   */
  private fun pollPendingFrame(): DataFrame {
    val frame = pendingFrames.poll()
    pendingBytes.addAndGet(-frame.size.toLong())
    return frame
  }

  private fun peekPendingFrame(): DataFrame {
    return pendingFrames.peek()
  }

  private fun resetTransport() {
    transport.set(null)
    lastTransport.set(null)
  }

  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    /**
     * Builds the 51-entry table in two passes over packed data, each pass with its own starting
     * chunk length and key. Inside a chunk, each char is XORed with the pass key combined with a
     * mask that cycles through seven values by position, and the char after a chunk gives the next
     * chunk's length. decryptString applies a second stage to these entries on first use.
     */
    init {
      val strings = arrayOfNulls<String>(51)
      var count = 0
      var data = ""
      var dataLength = "".length
      var chunkLength = '\b'.code
      var position = -1
      var xorKey = 19
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var i = 0
        do {
          val mask = when (i % 7) {
            0 -> 23
            1 -> 85
            2 -> 123
            3 -> 10
            4 -> 13
            5 -> 5
            else -> 71
          }
          chars[i] = (chars[i].code xor (xorKey xor mask)).toChar()
          i++
        } while (i < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          // Each chunk is prefixed by its length
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        data = ""
        dataLength = "".length
        chunkLength = '\t'.code
        position = -1
        xorKey = 94
        lastPart = true
      }
      encryptedStrings = strings
      // Caches the second-stage results under the same index and is filled lazily.
      decryptedStrings = arrayOfNulls(51)
    }

    private val LOG = logger<ReliableChannelSender>()

    private val SHIFT_TABLE = intArrayOf(
      26, 242, 103, 224, 137, 7, 184, 180, 43, 15,
      59, 106, 189, 82, 156, 23, 85, 187, 68, 33,
      244, 131, 213, 222, 54, 80, 108, 72, 194, 60,
      252, 197, 239, 201, 133, 152, 200, 171, 96, 79,
      205, 24, 21, 114, 179, 176, 218, 37, 25, 149,
      236, 51, 83, 5, 164, 30, 230, 11, 61, 145,
      14, 215, 78, 162, 118, 13, 157, 217, 191, 28,
      27, 165, 160, 17, 22, 19, 135, 125, 210, 130,
      255, 206, 209, 204, 50, 195, 104, 124, 119, 6,
      192, 238, 185, 221, 129, 18, 227, 166, 231, 84,
      128, 148, 75, 0, 155, 153, 76, 249, 8, 250,
      173, 169, 174, 41, 110, 203, 105, 132, 107, 170,
      232, 183, 234, 186, 199, 146, 212, 62, 3, 71,
      98, 38, 190, 69, 246, 90, 208, 147, 100, 58,
      167, 226, 172, 52, 229, 34, 92, 10, 120, 188,
      136, 115, 220, 31, 49, 243, 111, 116, 12, 127,
      47, 240, 216, 237, 94, 29, 88, 140, 159, 112,
      101, 158, 143, 74, 65, 64, 97, 123, 63, 142,
      40, 247, 99, 196, 134, 67, 48, 77, 214, 150,
      66, 121, 219, 193, 163, 113, 81, 56, 177, 117,
      225, 57, 253, 2, 87, 141, 42, 32, 254, 144,
      89, 122, 109, 207, 44, 154, 139, 235, 1, 95,
      46, 91, 45, 198, 9, 70, 178, 138, 245, 86,
      211, 102, 175, 151, 248, 241, 4, 35, 93, 16,
      53, 55, 233, 182, 181, 73, 126, 228, 20, 223,
      251, 39, 36, 161, 202, 168
    )

    // Lazily decodes the string table entry selected by the given keys and caches the result
    private fun decryptString(id: Int, mask: Int, seed: Int): String {
      // The index is id, seed and a fixed constant XORed together and cut to 16 bits; it has to
      // fall within the 51 entries or the array access throws.
      val index = (id xor seed xor 0x7d65) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first char picks a shift from SHIFT_TABLE. The shift is subtracted
        // modulo 256 from the low and high bytes of mask xor seed to form the keys for even and
        // odd positions.
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val combined = mask xor seed
        var evenKey = (combined and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((combined and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate running keys. After each char, its key is rotated
        // right by three bits within a byte and XORed with the char just decoded, so each output
        // depends on every earlier char of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The result is interned and cached, so later calls with the same index return the same
        // instance without decoding again.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
