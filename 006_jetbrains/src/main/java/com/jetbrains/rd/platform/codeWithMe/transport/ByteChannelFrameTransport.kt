/*
 * Frames travel over a ByteChannel with a 4-byte length header in front of each payload.
 * writeFrame builds the header and payload in a reused per-thread buffer, or in a fresh one for
 * large frames, and writes it at once. startReceiveLoop starts one IO coroutine that calls
 * readFrame until the stream ends and queues each frame into outgoing and any failure into
 * errorQueue; when the loop ends it closes both queues and the byte channel. A consumer then takes
 * one of two paths. It can call start, which pipes the queues into the frames and errors flows
 * that advise and adviseErrors subscribers collect, or, before start, it can pull frames one by
 * one with receiveFrame. Subscribers should be registered before start, since subscribe logs a
 * warning otherwise.
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.channel.ChannelSink
import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.DataFrame
import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.Frame
import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.FrameFactory
import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.KeepAliveFrame
import com.jetbrains.rd.platform.codeWithMe.protocol.transport.frame.ProtocolException
import com.jetbrains.rd.platform.util.writeAll
import com.jetbrains.rd.platform.util.readAll
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The lifetime scopes every coroutine launched here: the receive loop, the pipes and each
 * subscriber. The given name is appended to a fixed prefix to form the name that starts this
 * transport's log messages.
 */
class ByteChannelFrameTransport(
  private val lifetime: Lifetime,
  name: String,
  internal val channel: ByteChannel
) : FrameTransport, ChannelSink {
  companion object {
    /**
     * Capacity of each per-thread reusable buffer; a frame whose header plus payload exceeds it
     * gets a one-off allocation instead.
     */
    private const val BUFFER_SIZE = 64 * 1024
    /**
     * The length prefix is one Int, written and read in ByteBuffer's default big-endian order.
     */
    private const val HEADER_SIZE = 4
    private const val ZERO = 0

    /**
     * readFrame rejects any declared length above this before allocating, so a corrupt header
     * cannot force a huge allocation.
     */
    private const val MAX_FRAME_SIZE = 300_000_000

    // Encoded string table; entries are decoded on first use by decodeString
    private val encodedStrings: Array<String?>
    /**
     * Cache parallel to encodedStrings; decodeString fills a slot the first time it is asked for
     * it and returns the cached value afterwards.
     */
    private val decodedStrings: Array<String?>

    init {
      val table = arrayOfNulls<String>(40)
      var count = 0
      var chunk = ""
      var chunkLength = chunk.length
      var segmentLength = 8
      var mask = 65
      var lastChunk = false
      var position = -1
      while (true) {
        position++
        val chars = chunk.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          val salt = when (index % 7) {
            0 -> 2
            1 -> 45
            2 -> 56
            3 -> 17
            4 -> 29
            5 -> 81
            else -> 13
          }
          chars[index] = (chars[index].code xor (mask xor salt)).toChar()
        }
        table[count++] = String(chars).intern()
        position += segmentLength
        if (position < chunkLength) {
          segmentLength = chunk[position].code
          continue
        }
        if (lastChunk) {
          break
        }
        lastChunk = true
        chunk = ""
        chunkLength = chunk.length
        segmentLength = 42
        mask = 24
        position = -1
      }
      encodedStrings = table
      decodedStrings = arrayOfNulls(40)
    }

    internal val LOG: Logger = logger<ByteChannelFrameTransport>()

    /**
     * Writes and reads on one thread reuse a single 64 KiB buffer each, instead of allocating per
     * frame. Code works on slices, so the shared buffer's own position is left unchanged.
     */
    private val writeBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }
    private val readBuffers: ThreadLocal<ByteBuffer> = ThreadLocal.withInitial { ByteBuffer.allocate(BUFFER_SIZE) }

    /**
     * The slot is index xor key xor a fixed constant, masked to 16 bits. The first char picks a
     * shift from the table, and seed xor key supplies two starting keys, low byte and second byte,
     * each minus the shift and wrapped into 0..255. Example: low byte 10 and shift 42 give -32 +
     * 256 = 224. Chars at even positions are xored with the even key and odd ones with the odd
     * key; after each char its key rotates right by 3 within 8 bits and is xored with the char
     * just produced.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      val slot = (index xor key xor 0x486e) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = when (chars[0].code and 0xff) {
          0 -> 42
          1 -> 79
          2 -> 239
          3 -> 240
          4 -> 66
          5 -> 97
          6 -> 231
          7 -> 11
          8 -> 186
          9 -> 234
          10 -> 0
          11 -> 83
          12 -> 229
          13 -> 69
          14 -> 77
          15 -> 164
          16 -> 182
          17 -> 95
          18 -> 158
          19 -> 238
          20 -> 90
          21 -> 15
          22 -> 254
          23 -> 86
          24 -> 203
          25 -> 251
          26 -> 3
          27 -> 71
          28 -> 163
          29 -> 40
          30 -> 225
          31 -> 148
          32 -> 169
          33 -> 198
          34 -> 196
          35 -> 120
          36 -> 114
          37 -> 209
          38 -> 1
          39 -> 59
          40 -> 226
          41 -> 159
          42 -> 204
          43 -> 237
          44 -> 101
          45 -> 197
          46 -> 32
          47 -> 106
          48 -> 219
          49 -> 179
          50 -> 143
          51 -> 28
          52 -> 38
          53 -> 139
          54 -> 222
          55 -> 76
          56 -> 243
          57 -> 72
          58 -> 122
          59 -> 49
          60 -> 74
          61 -> 133
          62 -> 8
          63 -> 250
          64 -> 107
          65 -> 162
          66 -> 230
          67 -> 124
          68 -> 84
          69 -> 127
          70 -> 29
          71 -> 245
          72 -> 23
          73 -> 26
          74 -> 176
          75 -> 17
          76 -> 195
          77 -> 62
          78 -> 136
          79 -> 246
          80 -> 214
          81 -> 24
          82 -> 35
          83 -> 100
          84 -> 185
          85 -> 22
          86 -> 39
          87 -> 14
          88 -> 135
          89 -> 141
          90 -> 75
          91 -> 213
          92 -> 253
          93 -> 210
          94 -> 105
          95 -> 171
          96 -> 211
          97 -> 128
          98 -> 255
          99 -> 187
          100 -> 160
          101 -> 208
          102 -> 130
          103 -> 223
          104 -> 63
          105 -> 34
          106 -> 249
          107 -> 227
          108 -> 117
          109 -> 118
          110 -> 123
          111 -> 57
          112 -> 41
          113 -> 55
          114 -> 45
          115 -> 6
          116 -> 104
          117 -> 215
          118 -> 134
          119 -> 103
          120 -> 220
          121 -> 190
          122 -> 110
          123 -> 4
          124 -> 19
          125 -> 248
          126 -> 20
          127 -> 5
          128 -> 170
          129 -> 166
          130 -> 192
          131 -> 201
          132 -> 218
          133 -> 109
          134 -> 91
          135 -> 151
          136 -> 7
          137 -> 175
          138 -> 12
          139 -> 9
          140 -> 51
          141 -> 126
          142 -> 147
          143 -> 47
          144 -> 155
          145 -> 70
          146 -> 152
          147 -> 193
          148 -> 25
          149 -> 241
          150 -> 217
          151 -> 181
          152 -> 194
          153 -> 82
          154 -> 174
          155 -> 145
          156 -> 67
          157 -> 180
          158 -> 53
          159 -> 236
          160 -> 30
          161 -> 200
          162 -> 56
          163 -> 161
          164 -> 111
          165 -> 113
          166 -> 96
          167 -> 50
          168 -> 43
          169 -> 27
          170 -> 121
          171 -> 150
          172 -> 177
          173 -> 92
          174 -> 132
          175 -> 125
          176 -> 172
          177 -> 202
          178 -> 52
          179 -> 178
          180 -> 60
          181 -> 99
          182 -> 216
          183 -> 207
          184 -> 98
          185 -> 89
          186 -> 81
          187 -> 199
          188 -> 165
          189 -> 173
          190 -> 168
          191 -> 61
          192 -> 36
          193 -> 73
          194 -> 10
          195 -> 184
          196 -> 112
          197 -> 167
          198 -> 154
          199 -> 189
          200 -> 212
          201 -> 2
          202 -> 149
          203 -> 78
          204 -> 247
          205 -> 156
          206 -> 46
          207 -> 205
          208 -> 140
          209 -> 224
          210 -> 115
          211 -> 146
          212 -> 58
          213 -> 119
          214 -> 33
          215 -> 48
          216 -> 242
          217 -> 206
          218 -> 54
          219 -> 93
          220 -> 37
          221 -> 21
          222 -> 64
          223 -> 137
          224 -> 94
          225 -> 252
          226 -> 153
          227 -> 31
          228 -> 16
          229 -> 221
          230 -> 85
          231 -> 88
          232 -> 65
          233 -> 87
          234 -> 108
          235 -> 142
          236 -> 18
          237 -> 183
          238 -> 157
          239 -> 13
          240 -> 116
          241 -> 80
          242 -> 144
          243 -> 228
          244 -> 244
          245 -> 232
          246 -> 233
          247 -> 129
          248 -> 44
          249 -> 131
          250 -> 188
          251 -> 68
          252 -> 191
          253 -> 138
          254 -> 102
          else -> 235
        }
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotation example: 224 is 0b11100000; ushr 3 gives 28 and shl 5 masked to 0xff gives
            // 0, so 28 is then xored with the new char.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  override val name: String = decodeString(433841700 - 63395, 433710630 + 55072, 85195405043436L.toInt()) + name

  private val frames = SignalFlow<Frame>(decodeString(433841700 - 63390, 433841700 - 63524, 85195405043436L.toInt()),
                                         MutableSharedFlow())
  /**
   * Unlimited capacity, so the receive loop's send never waits for room, even when nothing is
   * consuming yet.
   */
  internal val outgoing = NamedChannel<Frame>(decodeString(433841700 - 63389, 433710630 + 51960, 85195405043436L.toInt()),
                                             Channel(Channel.UNLIMITED))
  private val errors = SignalFlow<Throwable>(decodeString(433841700 - 63392, -433710630 - 41403, 85195405043436L.toInt()),
                                             MutableSharedFlow())
  internal val errorQueue = NamedChannel<Throwable>(decodeString(433841700 - 63391, 433710630 + 41440, 85195405043436L.toInt()),
                                                   Channel(Channel.UNLIMITED))

  /**
   * Set once by start; after that, frames flow to subscribers and receiveFrame refuses to run.
   */
  private val started = AtomicBoolean(false)
  /**
   * Set once by startReceiveLoop, so at most one read coroutine exists per transport.
   */
  private val receiving = AtomicBoolean(false)

  /**
   * The close handler gets the close cause, which is null when the receive loop closes the queue
   * normally; the cause is only logged.
   */
  init {
    outgoing.channel.invokeOnClose {
      val key = 78836939609566L
      if (LOG.isDebugEnabled) {
        LOG.debug(this.name + decodeString(-1480042440 - 47779, 1480042440 + 46047, key.toInt()) + it)
      }
    }
    errorQueue.channel.invokeOnClose {
      val key = 124766409211052L
      if (LOG.isDebugEnabled) {
        LOG.debug(this.name + decodeString(1904184960 + 58980, 1904184960 + 41658, key.toInt()) + it)
      }
    }
  }

  private val isStarted: Boolean
    get() = started.get()

  private fun isReceiving(): Boolean = receiving.get()

  /**
   * The payload is rewound so the whole payload is sent even if it was read before. Example: 100
   * payload bytes give bufferSize 104, which fits in a limited slice of the thread's buffer;
   * 70,000 bytes give 70,004 > 65,536, so a new buffer is allocated.
   */
  override fun writeFrame(frame: Frame) {
    val key = 4892938701452L
    val payloadBuffer = frame.payload().apply {
      rewind()
    }

    val length = payloadBuffer.remaining()

    val bufferSize = HEADER_SIZE + length

    if (LOG.isTraceEnabled) {
      LOG.trace(name + decodeString(970966560 - 821, -970966560 - 5357, key.toInt()) + length
                + decodeString(970966560 - 824, 970966560 + 3538, key.toInt()))
    }

    val buffer = if (bufferSize > BUFFER_SIZE) {
      ByteBuffer.allocate(bufferSize)
    }
    else {
      writeBuffers.get().slice().apply {
        limit(bufferSize)
      }
    }
    buffer.apply {
      putInt(length)
      put(payloadBuffer)
      // Puts advanced the position to the end; rewinding resets it to 0 while the limit stays at
      // bufferSize, so exactly header plus payload is written.
      rewind()
    }

    // The frame has already been built, but a closed channel makes the call return silently,
    // without an error.
    if (!channel.isOpen) {
      if (LOG.isTraceEnabled) {
        LOG.trace(name + decodeString(970966560 - 823, -970966560 + 1631, key.toInt()))
      }
      return
    }

    // A false result from writeAll becomes an IllegalStateException for the caller.
    if (!channel.writeAll(buffer)) {
      throw IllegalStateException(name + decodeString(970966560 - 818, 970966560 + 3642, key.toInt()))
    }
  }

  /**
   * Each call starts its own collector; frames the filter rejects are skipped for that handler
   * only.
   */
  override fun advise(
    lifetime: Lifetime,
    filter: (Frame) -> Boolean,
    handler: (Frame) -> Unit
  ) {
    subscribe(lifetime, frames, filter, handler)
  }

  override fun adviseErrors(lifetime: Lifetime, handler: (Throwable) -> Unit) {
    subscribe(lifetime, errors, handler = handler)
  }

  override fun start() {
    val key = 139200679479666L
    // compareAndSet ensures the pipes are launched only once; a later call only logs a warning.
    if (!started.compareAndSet(false, true)) {
      LOG.warn(name + decodeString(789434610 - 4069, 789434610 - 8421, key.toInt()))
      return
    }
    // From here the pipe coroutine drains outgoing, so receiveFrame is guarded against competing
    // with it for the same entries.
    outgoing.pipe(frames)
    errorQueue.pipe(errors)
  }

  internal suspend fun sendFrame(frame: Frame) {
    outgoing.sendTo(frame)
  }

  internal suspend fun sendError(t: Throwable) {
    errorQueue.sendTo(t)
  }

  /**
   * Runs only on the receive-loop coroutine. It returns null when the channel is closed or the
   * header cannot be read in full, which ends the loop normally. It throws on a negative or
   * oversized length or a short payload, and the loop then forwards that error.
   */
  internal fun readFrame(): Frame? {
    val key = 122590993499889L
    val readBuffer = readBuffers.get().apply {
      rewind()
    }
    // The header is read through a 4-byte slice at offset 0 of the thread's buffer, so readAll
    // fills exactly the length prefix.
    val headerBuffer = readBuffer.slice()
    headerBuffer.limit(HEADER_SIZE)

    if (!channel.isOpen) {
      LOG.warn(name + decodeString(-258076830 + 32548, -258076830 + 49792, key.toInt()))
      return null
    }

    if (!channel.readAll(headerBuffer)) {
      LOG.warn(name + decodeString(-258076830 + 32547, -258076830 + 55393, key.toInt()))
      return null
    }

    readBuffer.rewind()
    // The header bytes are in positions 0..3 of readBuffer itself, and getInt leaves the position
    // at 4.
    val length = readBuffer.getInt()

    if (length < 0) {
      throw IllegalStateException(name + decodeString(-258076830 + 32546, -258076830 + 61499, key.toInt()) + length)
    }

    if (length > MAX_FRAME_SIZE) {
      throw IllegalStateException(name + decodeString(-258076830 + 32545, 258076830 - 59865, key.toInt()) + length
                                  + decodeString(-258076830 + 32544, -258076830 + 34403, key.toInt()))
    }

    // The small-frame path rewinds to 0 so the payload overwrites the header bytes and starts at
    // offset 0. Example: length 10 fills bytes 0..9.
    val buffer = if (length > BUFFER_SIZE)
      ByteBuffer.allocate(length)
    else
      readBuffer.apply { rewind() }

    val dataBuffer = buffer.slice()
    dataBuffer.limit(length)

    if (!channel.readAll(dataBuffer)) {
      throw IllegalStateException(name + decodeString(-258076830 + 32542, -258076830 + 31961, key.toInt()) + length)
    }

    // The thread's buffer keeps its full capacity as limit, so the slice is cut to the frame
    // length. For small frames it shares storage with that buffer, and the next read on this
    // thread overwrites those bytes.
    val frameBuffer = buffer.apply { rewind() }.slice()
    frameBuffer.limit(length)

    val frame = FrameFactory.create(frameBuffer)

    if (LOG.isTraceEnabled) {
      LOG.trace(name + decodeString(-258076830 + 32605, 258076830 - 35362, key.toInt()) + frame)
    }
    return frame
  }

  /**
   * Usable only after startReceiveLoop and before start, as the two checks enforce. Keep-alive
   * frames are skipped by receiving again, and any other non-data frame raises ProtocolException.
   * Once the loop has closed outgoing and its buffered frames are taken, receive throws instead of
   * returning.
   */
  @Throws(ProtocolException::class)
  override suspend fun receiveFrame(): DataFrame {
    val key = 60672968134523L
    check(isReceiving()) { decodeString(-2034861750 + 19901, -2034861750 + 23456, key.toInt()) }
    check(!isStarted) { decodeString(-2034861750 + 19900, -2034861750 + 22934, key.toInt()) }
    return when (val frame = outgoing.channel.receive()) {
      is DataFrame -> {
        if (LOG.isTraceEnabled) {
          LOG.trace(name + decodeString(-2034861750 + 19895, 2034861750 - 3365, key.toInt()) + frame)
        }
        frame
      }
      is KeepAliveFrame -> receiveFrame()
      else -> throw ProtocolException(DataFrame::class.java, frame)
    }
  }

  override fun startReceiveLoop() {
    val key = 34549774525749L
    if (LOG.isDebugEnabled) {
      LOG.debug(name + decodeString(1057603830 + 11351, -1057603830 - 15667, key.toInt()))
    }
    // A closed channel fails this check with IllegalStateException before the receiving flag is
    // set, so a later call can still start the loop.
    check(channel.isOpen) { name + decodeString(1057603830 + 11350, -1057603830 - 10503, key.toInt()) + channel }
    if (!receiving.compareAndSet(false, true)) {
      LOG.info(name + decodeString(1057603830 + 11341, -1057603830 - 7158, key.toInt()))
      return
    }
    // Any throwable from reading, including a bad length or a short payload, is queued as an
    // error. The finally block runs on normal end and on failure alike, and closes both queues and
    // the byte channel. Closed queues still deliver entries already buffered, so pipes and
    // receiveFrame see everything sent before the close.
    lifetime.launch(Dispatchers.IO) {
      try {
        while (true) {
          val frame = readFrame() ?: break
          sendFrame(frame)
        }
      }
      catch (t: Throwable) {
        sendError(t)
      }
      finally {
        outgoing.channel.close()
        errorQueue.channel.close()
        channel.close()
      }
    }
  }

  /**
   * Logs the transport name, the queue's name and the entry, then sends; with unlimited queues the
   * send does not wait for capacity.
   */
  private suspend fun <T> NamedChannel<T>.sendTo(entry: T) {
    val key = 82416365335179L
    if (LOG.isTraceEnabled) {
      LOG.trace(this@ByteChannelFrameTransport.name + decodeString(237892050 - 14094, -237892050 + 5001, key.toInt())
                + name() + decodeString(237892050 - 14091, -237892050 + 10080, key.toInt()) + entry)
    }
    this.channel.send(entry)
  }

  /**
   * Each call launches a separate collector in the caller's lifetime, on the IO dispatcher. By
   * default the filter accepts every entry. Subscribing after start is allowed but logged as a
   * warning.
   */
  private fun <T> subscribe(
    lifetime: Lifetime, flow: SignalFlow<T>,
    filter: (T) -> Boolean = { true },
    handler: (T) -> Unit
  ) {
    val key = 114942374939629L
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(460186770 - 8434, -460186770 - 2801, key.toInt()) + flow.name())
    }
    if (isStarted) {
      LOG.warn(name + decodeString(460186770 - 8427, 460186770 - 17759, key.toInt()))
    }
    lifetime.launch(Dispatchers.IO) {
      flow.collect {
        if (filter(it)) {
          handler(it)
        }
      }
    }
  }

  /**
   * Forwards every entry in order from the queue to the flow; the for loop ends once the queue is
   * closed and drained. The coroutine uses the transport's lifetime, not a subscriber's.
   */
  private fun <T> NamedChannel<T>.pipe(target: SignalFlow<T>) {
    lifetime.launch(Dispatchers.IO) {
      for (entry in this@pipe.channel) {
        target.emit(entry)
      }
    }
  }
}
