/*
 * Runs the sending side of a ByteChannelFrameTransport and shuts it down afterwards.
 * ChannelWatcher.watch keeps taking frames from the transport and sending them while both the
 * coroutine scope and the byte channel stay active. It then closes the byte channel, the error
 * queue's channel and the outgoing queue's channel, in that order. Every log text comes from
 * decryptString, which decodes entries of encodedStrings on demand and caches them in
 * decodedStrings; unpackStrings fills encodedStrings when the file's top-level properties
 * initialize.
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive
import tlschannel.NeedsReadException
import java.io.IOException
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.util.concurrent.CancellationException

/**
 * Keeps no state of its own; watch reads and closes the channel and queues owned by the transport
 * passed in.
 */
private class ChannelWatcher(private val transport: ByteChannelFrameTransport) {
  // Sends queued frames until the scope or the channel ends, then closes the channel and both queues.
  suspend fun watch(scope: CoroutineScope) {
    ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14399, 1944161310 - 15973, 117065572749381L.toInt()))
    try {
      // The condition is checked only between frames, so a cancelled scope or a closed channel
      // stops sending at the next frame boundary.
      while (scope.isActive && transport.channel.isOpen) {
        val sent = transport.readFrame()
        // A null frame ends the loop without an exception, and control falls through to the same
        // teardown as the exception paths.
        if (sent == null) {
          ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14400, -1944161310 - -10927, 117065572749381L.toInt()))
          break
        }
        else {
          transport.sendFrame(sent)
        }
      }
    }
    catch (ce: CancellationException) {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14401, 1944161310 - 28274, 117065572749381L.toInt()))
    }
    catch (ce: ClosedByInterruptException) {
      // ClosedByInterruptException is a subclass of ClosedChannelException, so it has to be caught
      // before it to get its own log line.
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14402, -1944161310 - -33657, 117065572749381L.toInt()))
    }
    catch (ie: InterruptedException) {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14403, 1944161310 - 30675, 117065572749381L.toInt()))
    }
    catch (ce: ClosedChannelException) {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14404, 1944161310 - 10825, 117065572749381L.toInt()))
    }
    catch (e: NeedsReadException) {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14405, -1944161310 - -25687, 117065572749381L.toInt()))
    }
    catch (e: Throwable) {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14406, -1944161310 - -13849, 117065572749381L.toInt()) + e.message)
      val msg = e.message
      // The failure is passed to sendError only when it has a message and that message lacks one
      // particular decoded text; otherwise the info line above is the only trace.
      if (msg != null && !msg.contains(decryptString(1944161310 - 14407, -1944161310 - -28934, 117065572749381L.toInt()))) {
        // IOExceptions skip the error-level log but are still forwarded through sendError.
        if (e !is IOException) {
          ByteChannelFrameTransport.LOG.error(transport.name + decryptString(1944161310 - 14408, 1944161310 - 34383, 117065572749381L.toInt()) + msg, e)
        }
        ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14409, 1944161310 - 18722, 117065572749381L.toInt()) + msg)
        transport.sendError(e)
      }
    }
    // Each teardown step has its own try, so a failure while closing one resource does not stop
    // the others from closing.
    try {
      ByteChannelFrameTransport.LOG.info(
        transport.name + decryptString(1944161310 - 14410, 1944161310 - 31991, 117065572749381L.toInt()) + transport.channel.hashCode() + decryptString(
          1944161310 - 14411,
          -1944161310 - -5837,
          117065572749381L.toInt()
        ) + transport.channel.isOpen + ""
      )
      transport.channel.close()
    }
    catch (t: Throwable) {
    }
    // Closing the send side lets receivers still take elements already buffered, after which they
    // see the channel as closed.
    try {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14412, -1944161310 - -9971, 117065572749381L.toInt()))
      (transport.errorQueue.channel as SendChannel<*>).close()
    }
    catch (t: Throwable) {
    }
    try {
      ByteChannelFrameTransport.LOG.info(transport.name + decryptString(1944161310 - 14413, -1944161310 - -3640, 117065572749381L.toInt()))
      (transport.outgoing.channel as SendChannel<*>).close()
    }
    catch (t: Throwable) {
    }
  }
}

/**
 * Sixteen slots, filled by two unpack runs; the second starts at the count the first returns, so
 * its entries follow the first run's entries with no gap.
 */
private val encodedStrings: Array<String?> = arrayOfNulls<String>(16).also {
  val count = unpackStrings("", '+'.code, 123, it, 0)
  unpackStrings("", '3'.code, 42, it, count)
}

/**
 * Parallel cache for encodedStrings, indexed the same way; a slot stays null until decryptString
 * first decodes it.
 */
private val decodedStrings: Array<String?> = arrayOfNulls(16)

// Splits a blob of length-prefixed chunks and unmasks each chunk into the target table.
private fun unpackStrings(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
  var count = start
  var length = firstLength
  // Starting at -1 makes the first increment land on 0, because the first chunk has no length
  // character in front of it.
  var pos = -1
  while (true) {
    pos++
    val chars = blob.substring(pos, pos + length).toCharArray()
    for (index in chars.indices) {
      // The mask repeats every seven characters, so the character at index 9 uses the same mask as
      // index 2.
      val mask = when (index % 7) {
        0 -> 119
        1 -> 38
        2 -> 73
        3 -> 46
        4 -> 22
        5 -> 48
        else -> 122
      }
      // The per-character mask is combined with the run's seed, so the same chunk text unmasks
      // differently under different seeds.
      chars[index] = (chars[index].code xor (seed xor mask)).toChar()
    }
    target[count++] = String(chars).intern()
    // After this step pos points at the character that holds the next chunk's length; reaching the
    // blob's end instead ends the run.
    pos += length
    if (pos >= blob.length) {
      return count
    }
    // The next pass starts with pos++, which skips this length character before reading the chunk.
    length = blob[pos].code
  }
}

// Decodes an obfuscated string constant once and caches it by its table index.
private fun decryptString(first: Int, second: Int, key: Int): String {
  // Only the low 16 bits are kept, and the result must be below 16 to fit both tables.
  val index = (first xor key xor 0x439a) and 0xffff
  if (decodedStrings[index] == null) {
    val chars = encodedStrings[index]!!.toCharArray()
    // The low byte of the first encoded character selects a starting offset from this table; every
    // byte not listed, which here is only 255, maps to 255.
    val shift = when (chars[0].code and 0xff) {
      0 -> 231
      1 -> 92
      2 -> 11
      3 -> 204
      4 -> 107
      5 -> 111
      6 -> 22
      7 -> 175
      8 -> 228
      9 -> 90
      10 -> 215
      11 -> 235
      12 -> 149
      13 -> 29
      14 -> 179
      15 -> 186
      16 -> 89
      17 -> 8
      18 -> 140
      19 -> 226
      20 -> 212
      21 -> 143
      22 -> 230
      23 -> 249
      24 -> 100
      25 -> 163
      26 -> 168
      27 -> 224
      28 -> 85
      29 -> 41
      30 -> 200
      31 -> 137
      32 -> 49
      33 -> 65
      34 -> 159
      35 -> 188
      36 -> 81
      37 -> 70
      38 -> 97
      39 -> 210
      40 -> 38
      41 -> 246
      42 -> 60
      43 -> 128
      44 -> 142
      45 -> 36
      46 -> 198
      47 -> 227
      48 -> 131
      49 -> 118
      50 -> 189
      51 -> 151
      52 -> 102
      53 -> 236
      54 -> 190
      55 -> 135
      56 -> 75
      57 -> 113
      58 -> 141
      59 -> 206
      60 -> 21
      61 -> 250
      62 -> 37
      63 -> 218
      64 -> 154
      65 -> 56
      66 -> 39
      67 -> 182
      68 -> 148
      69 -> 213
      70 -> 150
      71 -> 63
      72 -> 28
      73 -> 152
      74 -> 185
      75 -> 222
      76 -> 50
      77 -> 4
      78 -> 240
      79 -> 6
      80 -> 112
      81 -> 167
      82 -> 125
      83 -> 164
      84 -> 180
      85 -> 0
      86 -> 10
      87 -> 158
      88 -> 35
      89 -> 234
      90 -> 105
      91 -> 208
      92 -> 161
      93 -> 181
      94 -> 160
      95 -> 176
      96 -> 157
      97 -> 211
      98 -> 139
      99 -> 53
      100 -> 17
      101 -> 183
      102 -> 94
      103 -> 44
      104 -> 26
      105 -> 87
      106 -> 192
      107 -> 43
      108 -> 72
      109 -> 129
      110 -> 133
      111 -> 12
      112 -> 110
      113 -> 103
      114 -> 18
      115 -> 191
      116 -> 205
      117 -> 201
      118 -> 178
      119 -> 80
      120 -> 243
      121 -> 199
      122 -> 174
      123 -> 61
      124 -> 166
      125 -> 55
      126 -> 57
      127 -> 5
      128 -> 86
      129 -> 134
      130 -> 31
      131 -> 237
      132 -> 216
      133 -> 66
      134 -> 214
      135 -> 146
      136 -> 232
      137 -> 16
      138 -> 95
      139 -> 238
      140 -> 83
      141 -> 254
      142 -> 23
      143 -> 69
      144 -> 33
      145 -> 52
      146 -> 14
      147 -> 229
      148 -> 104
      149 -> 217
      150 -> 3
      151 -> 172
      152 -> 177
      153 -> 147
      154 -> 19
      155 -> 252
      156 -> 116
      157 -> 71
      158 -> 233
      159 -> 58
      160 -> 109
      161 -> 117
      162 -> 221
      163 -> 1
      164 -> 40
      165 -> 156
      166 -> 187
      167 -> 96
      168 -> 130
      169 -> 155
      170 -> 241
      171 -> 45
      172 -> 2
      173 -> 42
      174 -> 115
      175 -> 46
      176 -> 32
      177 -> 120
      178 -> 173
      179 -> 244
      180 -> 122
      181 -> 30
      182 -> 82
      183 -> 132
      184 -> 73
      185 -> 13
      186 -> 253
      187 -> 98
      188 -> 193
      189 -> 93
      190 -> 88
      191 -> 101
      192 -> 202
      193 -> 91
      194 -> 78
      195 -> 34
      196 -> 145
      197 -> 9
      198 -> 197
      199 -> 15
      200 -> 184
      201 -> 106
      202 -> 67
      203 -> 239
      204 -> 171
      205 -> 121
      206 -> 25
      207 -> 242
      208 -> 195
      209 -> 196
      210 -> 169
      211 -> 7
      212 -> 99
      213 -> 74
      214 -> 165
      215 -> 127
      216 -> 153
      217 -> 225
      218 -> 162
      219 -> 124
      220 -> 84
      221 -> 203
      222 -> 79
      223 -> 138
      224 -> 68
      225 -> 144
      226 -> 76
      227 -> 24
      228 -> 27
      229 -> 170
      230 -> 223
      231 -> 119
      232 -> 207
      233 -> 108
      234 -> 114
      235 -> 123
      236 -> 20
      237 -> 64
      238 -> 220
      239 -> 62
      240 -> 219
      241 -> 126
      242 -> 194
      243 -> 48
      244 -> 77
      245 -> 245
      246 -> 54
      247 -> 248
      248 -> 209
      249 -> 136
      250 -> 251
      251 -> 247
      252 -> 51
      253 -> 59
      254 -> 47
      else -> 255
    }
    // The low byte of mixed seeds the key for even positions and the next byte seeds the key for
    // odd positions.
    val mixed = second xor key
    // A negative difference wraps into 0..255; for example, a low byte of 5 with a shift of 10
    // gives -5, stored as 251.
    var even = (mixed and 0xff) - shift
    if (even < 0) {
      even += 256
    }
    var odd = ((mixed and 0xffff) ushr 8) - shift
    if (odd < 0) {
      odd += 256
    }
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor even).toChar()
        // The key is rotated right by three bits within one byte and then XORed with the decoded
        // character, so each output depends on all earlier decoded characters of the same parity;
        // 129 rotates to 48 before that XOR.
        even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor odd).toChar()
        odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interning makes repeated lookups of one index return the same String instance, and the
    // filled slot means later calls skip decoding.
    decodedStrings[index] = String(chars).intern()
  }
  return decodedStrings[index]!!
}
