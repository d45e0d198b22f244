/*
 * Drives the client side of a connection to a host. For each connection setting published on a
 * state flow, it opens a transport pipe under a fresh sequential lifetime and runs the client
 * handshake. On acceptance it hands the transport to the protocol model, waits for the Connected
 * status and starts processing. A new setting ends the lifetime of the previous attempt. A
 * rejected or absent handshake raises RetryableException. Log texts come from a companion string
 * table that is filled when the companion is initialised and decoded lazily, one cached slot at a
 * time.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.connection.Connected
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.ClientHandshake
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeAccepted
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeRejected
import com.jetbrains.rd.platform.codeWithMe.protocol.connection.transport.TransportPipeLifetimeDefinition
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.exceptions.RetryableException
import kotlin.time.Duration
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ConnectionLifecycle private constructor(val session: ConnectResult) {
  /**
   * Each next() call ends the previously issued lifetime, and all of them are children of the
   * session lifetime, so ending the session also ends the current attempt.
   */
  internal val reconnectLifetimes = SequentialLifetimes(session.lifetime)

  /**
   * Model, name and ids from the session, read once at construction and used by the handshake,
   * logging and reporting.
   */
  private val protocolModel = session.wire
  private val protocolName = session.wire.name

  private val clientId = session.wire.clientId
  private val sessionId = session.parameters.sessionId

  internal suspend fun connectTransport(transportLifetime: Lifetime, connectionSettings: ClientHost) {
    // Method key fed to every decryptString call in this method; it is combined with the slot and
    // cipher keys, so changing it alters which entry is read.
    val key = 99609049658563L.toInt()
    // The pipe definition and the transport it receives both live under transportLifetime, so
    // ending that lifetime tears down this attempt.
    val connectArguments = TransportPipeLifetimeDefinition(transportLifetime)
    connectArguments.transport = ConnectionStarter.connect(transportLifetime, connectionSettings, null).value

    logMessage(logger, decryptString(-168162810 - -32005, 168162810 - (-14414).toChar().code, key))
    val rdTransport = connectArguments.transportLifetime(transportLifetime)
    logger.info(decryptString(-168162810 - -32004, 168162810 - (-16115).toChar().code, key) + protocolName +
                decryptString(-168162810 - -32007, -168162810 - -(-13925).toChar().code, key) + rdTransport.name)

    // The handshake result has three outcomes: accepted, rejected, or null.
    when (val updateTransportResult = ClientHandshake.perform(clientId, ThinClientServices.getInstance().sessionRegistry, rdTransport)) {
      is HandshakeAccepted -> {
        logger.info(protocolModel.name + decryptString(-168162810 - -32009, 168162810 - 30892, key) + clientId.value)
        logMessage(logger, decryptString(-168162810 - -31995, 168162810 - (-7645).toChar().code, key) + rdTransport.name)
        // Order matters: the model must receive the new transport before its status can reach
        // Connected, and processing starts only after that status is seen.
        protocolModel.update(rdTransport)
        logMessage(logger, decryptString(-168162810 - -31994, 168162810 - (-7691).toChar().code, key))
        // Suspends until the status flow yields Connected; if it never does, this attempt stays
        // parked here until its lifetime or coroutine is cancelled.
        protocolModel.status.nextValue { it == Connected }
        protocolModel.startProcessing()
      }

      is HandshakeRejected -> {
        throw RetryableException(protocolModel.name + decryptString(-168162810 - -32006, -168162810 - -30441, key))
      }

      null -> {
        // Only the null branch ends the pipe lifetime before throwing.
        rdTransport.lifetime.terminate()
        throw RetryableException(protocolModel.name + decryptString(-168162810 - -32008, -168162810 - -(-28315).toChar().code, key))
      }
    }
  }

  /**
   * The return type is Nothing because collecting a StateFlow does not complete. Each emitted
   * setting runs connectTransport in turn. An exception from it leaves collect and the scope.
   */
  private suspend fun monitorConnectionInfo(connectionInfoFlow: StateFlow<ClientHost>): Nothing = coroutineScope {
    connectionInfoFlow.collect { connectionSettings ->
      connectTransport(reconnectLifetimes.next(), connectionSettings)
    }
  }

  /**
   * Suspends until the launched monitor ends, which happens only through cancellation or an
   * exception from a connection attempt.
   */
  private suspend fun runConnectionLoop(
    connectionInfoFlow: StateFlow<ClientHost>,
    pingTracker: ProtocolPingTracker,
  ) {
    coroutineScope {
      launch { monitorConnectionInfo(connectionInfoFlow) }
    }
  }

  internal fun reportReconnection(reconnectionDuration: Duration) {
    // Inside this block pingDirect and pingUiThread are read from the session's ping tracker. The
    // duration is sent in whole milliseconds; for example, 1.5 seconds becomes 1500.
    with(session.pingTracker) {
      CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(
        session.parameters.sessionId,
        true,
        sessionId,
        pingDirect.value,
        pingUiThread.value,
        reconnectionDuration.inWholeMilliseconds
      )
    }
  }

  // The receiver is not used: messages always go to the class logger, prefixed with the protocol name
  internal fun logMessage(receiver: Logger, message: String, cause: Throwable? = null) {
    // Own method key for the prefix and separator strings. The line logged is prefix, protocol
    // name, separator, then the message, with the optional cause attached.
    val key = 104803517838778L.toInt()
    logger.info(decryptString(-2020837260 - 12804, 2020837260 + 13914, key) + protocolName +
                decryptString(-2020837260 - 12803, -2020837260 - 9928, key) + message, cause)
  }

  companion object {
    /**
     * Masked chunks filled once by the init block; decodedStrings is the parallel cache of decoded
     * texts.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(14)

    init {
      // The first call returns the next free slot, so the second call appends after it instead of
      // overwriting.
      val nextSlot = unpackChunks("", 39, 86, 0)
      unpackChunks("", 5, 41, nextSlot)
    }

    private val decodedStrings: Array<String?> = arrayOfNulls(14)

    /**
     * Shared by every instance and used by logMessage whatever receiver is passed.
     */
    internal val logger: Logger = Logger.getInstance(Companion::class.java)

    // Splits packed data into length-prefixed chunks, unmasks each one and stores it in the string table
    private fun unpackChunks(data: String, firstLength: Int, mask: Int, startSlot: Int): Int {
      var slot = startSlot
      var chunkLength = firstLength
      var position = 0
      while (true) {
        // Each chunk is cut at the current position. After the first chunk, its length is the code
        // of the character just before it.
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // Each character's mask depends on its index; for index 8, 8 % 7 is 1, chunkMask gives
          // 6, and with mask 86 the xor mask is 86 xor 6 = 80.
          chars[i] = (chars[i].code xor (mask xor chunkMask(i % 7))).toChar()
        }
        encodedStrings[slot++] = String(chars).intern()
        position += chunkLength
        // Returns the slot after the last one written, as soon as the data is used up.
        if (position >= data.length) return slot
        chunkLength = data[position].code
        position++
      }
    }

    /**
     * Only indices 0 to 6 occur, because callers pass i % 7; index 6 falls to the else value.
     */
    private fun chunkMask(index: Int): Int = when (index) {
      0 -> 77
      1 -> 6
      2 -> 48
      3 -> 122
      4 -> 7
      5 -> 116
      else -> 69
    }

    // Decodes an entry of the string table on first use and caches the result
    private fun decryptString(slotKey: Int, cipherKey: Int, methodKey: Int): String {
      // Only the low 16 bits of the xor are kept as the table slot.
      val slot = (slotKey xor methodKey xor 0xfffff3ca.toInt()) and 0xffff
      // A cached slot is returned without using cipherKey or methodKey again.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first masked character selects the shift subtracted from both key
      // bytes.
      val shift = stringKeyShift(chars[0].code and 0xff)
      val mixedKey = cipherKey xor methodKey
      // Worked case: mixedKey 0x1234 with shift 0x10 gives evenKey 0x34 - 0x10 = 0x24 and oddKey
      // 0x12 - 0x10 = 0x02. A low byte of 5 with shift 10 goes negative and wraps to 251.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and then mixed with the character just
          // decoded. For example, 0x24 rotates to 0x84 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }

    /**
     * Maps a byte from 0 to 254 to a shift value; 255, the only other possible input, gives the
     * else value.
     */
    private fun stringKeyShift(index: Int): Int = when (index) {
      0 -> 221; 1 -> 254; 2 -> 178; 3 -> 138; 4 -> 128; 5 -> 57; 6 -> 47; 7 -> 41
      8 -> 45; 9 -> 76; 10 -> 175; 11 -> 37; 12 -> 223; 13 -> 205; 14 -> 211; 15 -> 220
      16 -> 154; 17 -> 75; 18 -> 40; 19 -> 224; 20 -> 179; 21 -> 141; 22 -> 87; 23 -> 92
      24 -> 238; 25 -> 71; 26 -> 188; 27 -> 170; 28 -> 249; 29 -> 217; 30 -> 79; 31 -> 42
      32 -> 70; 33 -> 95; 34 -> 53; 35 -> 236; 36 -> 2; 37 -> 96; 38 -> 214; 39 -> 161
      40 -> 163; 41 -> 209; 42 -> 174; 43 -> 117; 44 -> 216; 45 -> 143; 46 -> 21; 47 -> 150
      48 -> 48; 49 -> 99; 50 -> 167; 51 -> 59; 52 -> 91; 53 -> 106; 54 -> 122; 55 -> 119
      56 -> 32; 57 -> 172; 58 -> 149; 59 -> 135; 60 -> 61; 61 -> 90; 62 -> 162; 63 -> 98
      64 -> 63; 65 -> 145; 66 -> 239; 67 -> 116; 68 -> 195; 69 -> 222; 70 -> 242; 71 -> 171
      72 -> 62; 73 -> 142; 74 -> 101; 75 -> 194; 76 -> 237; 77 -> 34; 78 -> 127; 79 -> 177
      80 -> 6; 81 -> 103; 82 -> 121; 83 -> 136; 84 -> 189; 85 -> 158; 86 -> 230; 87 -> 227
      88 -> 213; 89 -> 233; 90 -> 147; 91 -> 25; 92 -> 244; 93 -> 176; 94 -> 206; 95 -> 35
      96 -> 104; 97 -> 232; 98 -> 26; 99 -> 84; 100 -> 43; 101 -> 132; 102 -> 185; 103 -> 129
      104 -> 36; 105 -> 81; 106 -> 190; 107 -> 10; 108 -> 51; 109 -> 187; 110 -> 109; 111 -> 86
      112 -> 12; 113 -> 74; 114 -> 5; 115 -> 46; 116 -> 131; 117 -> 112; 118 -> 68; 119 -> 169
      120 -> 17; 121 -> 201; 122 -> 228; 123 -> 107; 124 -> 28; 125 -> 115; 126 -> 1; 127 -> 52
      128 -> 58; 129 -> 89; 130 -> 160; 131 -> 49; 132 -> 240; 133 -> 210; 134 -> 123; 135 -> 67
      136 -> 55; 137 -> 65; 138 -> 250; 139 -> 139; 140 -> 33; 141 -> 111; 142 -> 14; 143 -> 197
      144 -> 192; 145 -> 88; 146 -> 100; 147 -> 133; 148 -> 22; 149 -> 4; 150 -> 225; 151 -> 199
      152 -> 7; 153 -> 0; 154 -> 94; 155 -> 253; 156 -> 246; 157 -> 247; 158 -> 110; 159 -> 105
      160 -> 153; 161 -> 241; 162 -> 231; 163 -> 124; 164 -> 93; 165 -> 125; 166 -> 152; 167 -> 193
      168 -> 164; 169 -> 235; 170 -> 184; 171 -> 29; 172 -> 196; 173 -> 168; 174 -> 118; 175 -> 30
      176 -> 13; 177 -> 3; 178 -> 113; 179 -> 27; 180 -> 73; 181 -> 108; 182 -> 80; 183 -> 252
      184 -> 16; 185 -> 23; 186 -> 24; 187 -> 146; 188 -> 255; 189 -> 54; 190 -> 114; 191 -> 56
      192 -> 130; 193 -> 151; 194 -> 97; 195 -> 77; 196 -> 155; 197 -> 38; 198 -> 126; 199 -> 39
      200 -> 134; 201 -> 226; 202 -> 15; 203 -> 180; 204 -> 140; 205 -> 181; 206 -> 31; 207 -> 202
      208 -> 207; 209 -> 64; 210 -> 66; 211 -> 219; 212 -> 72; 213 -> 19; 214 -> 82; 215 -> 208
      216 -> 212; 217 -> 85; 218 -> 183; 219 -> 186; 220 -> 148; 221 -> 120; 222 -> 83; 223 -> 9
      224 -> 44; 225 -> 204; 226 -> 102; 227 -> 60; 228 -> 8; 229 -> 159; 230 -> 203; 231 -> 50
      232 -> 182; 233 -> 11; 234 -> 20; 235 -> 144; 236 -> 191; 237 -> 218; 238 -> 251; 239 -> 215
      240 -> 243; 241 -> 200; 242 -> 156; 243 -> 173; 244 -> 248; 245 -> 245; 246 -> 234; 247 -> 137
      248 -> 69; 249 -> 165; 250 -> 18; 251 -> 198; 252 -> 166; 253 -> 157; 254 -> 78
      else -> 229
    }
  }
}
