/*
 * Keeps a thin-client connection to a host alive: it connects, hands each result to a
 * caller-supplied action, and connects again once that action returns. Each attempt runs under its
 * own nested Lifetime and publishes the Connecting state. On failure, an attempt either throws a
 * terminal exception or logs, waits and retries. A retry budget from the host's retry state is
 * spent only while not offline and is shared by all attempts of one invoke call. Log texts come
 * from a private table whose entries are decoded on first use and then cached.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.reconnect.exceptions.ConnectTimeoutException
import com.jetbrains.thinclient.reconnect.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.reconnect.exceptions.PresentableException
import com.jetbrains.thinclient.reconnect.exceptions.RetriesExhaustedException
import com.jetbrains.thinclient.reconnect.exceptions.RetryableException
import com.jetbrains.thinclient.reconnect.connection.DelayProvider
import com.jetbrains.thinclient.reconnect.state.ConnectionStateProvider
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler

import java.io.FileNotFoundException
import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

import kotlin.time.TimeSource

/**
 * Holds the host, progress window and pin handler given to every ThinClientConnector it creates,
 * plus the action that consumes each successful ConnectResult.
 */
internal class ConnectRetryLoop(
    private val host: ClientHost,
    private val progressWindow: ConnectionProgressWindow,
    private val pinHandler: SecureWirePinHandler,
    private val action: suspend (ConnectResult) -> Unit,
) {
    /**
     * Runs until cancelled or until an exception escapes; there is no normal exit. Because it
     * extends CoroutineScope, coroutineContext here is that scope's context, so ensureActive
     * checks the scope's cancellation.
     */
    suspend fun CoroutineScope.invoke(lifetime: Lifetime) {
        // Only the low 32 bits are used, through toInt(), as the key passed to every decodeString
        // call.
        val stringKey = 13375365542458L
        val retryState = host.retryState()
        // Counts down across every failed attempt of this invoke and is never reset, not even
        // after a successful connect, so one budget covers the whole call.
        var firstErrorTries = retryState.connectFirstErrorRetries
        // Started once, so connectTime on later iterations also counts time spent in earlier
        // sessions and retries.
        val connectMark = TimeSource.Monotonic.markNow()

        while (true) {
            // Stops the loop at the top of every iteration if the scope was cancelled, including
            // right after action returns.
            coroutineContext.ensureActive()
            ConnectionStateProvider.getInstance().stateTracker.publishState(ConnectionStateKind.Connecting)
            // Each attempt gets a fresh child of lifetime. A failed attempt terminates it below,
            // so the connector's resources do not outlive that attempt.
            val tmpLifetime = lifetime.createNested()
            val (connector, res) = try {
                val connector = ThinClientConnector(tmpLifetime, progressWindow, pinHandler)
                connector to connector.connect(host)
            } catch (e: RetryableException) {
                // Rethrown unchanged, so it leaves the loop without spending the retry budget.
                throw e
            } catch (e: ErrorHttpResponseException) {
                // An HTTP error response ends the loop with a PresentableException carrying the
                // response's presentable message.
                throw PresentableException(e.presentableMessage)
            } catch (e: Throwable) {
                // Throwable also catches CancellationException. This check rethrows when the scope
                // is cancelled, so cancellation is neither logged nor counted as a failed attempt.
                coroutineContext.ensureActive()
                // An I/O failure caused by a missing resource is not retried
                if (e is IOException && e.cause is FileNotFoundException) {
                    throw ConnectTimeoutException()
                }
                // While offline, failures cost nothing and the loop retries indefinitely. Example:
                // online with connectFirstErrorRetries = 3, failures leave 2, then 1, then 0, and
                // the third failure throws.
                if (!retryState.isOffline) {
                    firstErrorTries--
                    ThinClientConnector.logger.info(decodeString(-837353624, -837365139, stringKey.toInt()) + firstErrorTries)
                    if (firstErrorTries <= 0) {
                        // Reports the configured retry count, not the remaining one.
                        throw RetriesExhaustedException(host.address(), retryState.connectFirstErrorRetries)
                    }
                }
                // A ConnectionFailedException is logged by its message only; any other failure is
                // logged with its stack trace.
                if (e is ConnectionFailedException) {
                    ThinClientConnector.logger.warn(
                        decodeString(-837353623, 837377397, stringKey.toInt())
                            + e.message
                            + decodeString(-837353622, -837380837, stringKey.toInt())
                    )
                } else {
                    ThinClientConnector.logger.warn(decodeString(-837353621, -837360535, stringKey.toInt()), e)
                }
                // Terminated before the delay, so the failed connector is torn down while the loop
                // waits.
                tmpLifetime.terminate()
                // Waits the pre-connect retry delay that DelayProvider supplies, fetching the
                // value anew on every retry.
                delay(DelayProvider.instance.provide().preConnectMinRetryDelaySeconds)
                continue
            }
            // Time elapsed since invoke started, logged in whole milliseconds.
            val connectTime = connectMark.elapsedNow()

            ThinClientConnector.logger.info(
                decodeString(-837353620, 837354761, stringKey.toInt())
                    + connectTime.inWholeMilliseconds
                    + decodeString(-837353619, -837371236, stringKey.toInt())
            )
            // Cleared after each successful connect, before the result is handed to action.
            ConnectionStateProvider.systemSleep.set(false)
            // coroutineScope waits for action and every child it launches before the loop
            // reconnects; a failure in any of them propagates out of invoke.
            coroutineScope {
                action(res)
            }
        }
    }

    // Encrypted string table of this class and its lazily decoded values
    private companion object {
        /**
         * Raw table entries, filled once by init.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache of decoded entries with the same size and indices as encryptedStrings; a null slot
         * means that entry is not decoded yet.
         */
        private val decodedStrings: Array<String?>

        /**
         * Splits data into segments, each preceded by a char whose code is the next segment's
         * length. Every char is XORed with key xor a mask that cycles through seven values by
         * position, and the interned result goes into the next slot. When the first block ends,
         * the loop loads a second block with a new key and initial length, and stops when that
         * block ends too.
         */
        init {
            val strings = arrayOfNulls<String>(7)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = '2'.code
            // Starts at -1 because each iteration first advances past a length char.
            var offset = -1
            var key = 87
            var lastPart = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + segmentLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every seven chars, so index 7 uses the same mask as index
                    // 0.
                    val mask = when (index % 7) {
                        0 -> 65
                        1 -> 37
                        2 -> 95
                        3 -> 27
                        4 -> 4
                        5 -> 31
                        else -> 11
                    }
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                strings[count++] = String(chars).intern()
                // Moves to the char after the segment; while still inside the block, that char's
                // code is the next segment's length.
                offset += segmentLength
                if (offset < dataLength) {
                    segmentLength = data[offset].code
                    continue
                }
                if (lastPart) {
                    break
                }
                lastPart = true
                data = ""
                dataLength = data.length
                segmentLength = 3
                offset = -1
                key = 104
            }
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(7)
        }

        /**
         * Maps selector and key to a table index, decodes that entry once and caches it. The index
         * is masked to 16 bits, so only combinations that land in 0..6 are valid; any other fails
         * on the array access.
         */
        private fun decodeString(selector: Int, seed: Int, key: Int): String {
            val index = (selector xor key xor 0xffff8d52.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the first encoded char selects shift from a fixed 256-entry
                // permutation.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 146
                    1 -> 244
                    2 -> 189
                    3 -> 118
                    4 -> 191
                    5 -> 40
                    6 -> 102
                    7 -> 252
                    8 -> 147
                    9 -> 148
                    10 -> 193
                    11 -> 122
                    12 -> 166
                    13 -> 4
                    14 -> 157
                    15 -> 22
                    16 -> 210
                    17 -> 132
                    18 -> 134
                    19 -> 221
                    20 -> 11
                    21 -> 101
                    22 -> 222
                    23 -> 30
                    24 -> 110
                    25 -> 97
                    26 -> 117
                    27 -> 212
                    28 -> 255
                    29 -> 168
                    30 -> 92
                    31 -> 70
                    32 -> 235
                    33 -> 238
                    34 -> 181
                    35 -> 234
                    36 -> 196
                    37 -> 13
                    38 -> 219
                    39 -> 104
                    40 -> 95
                    41 -> 242
                    42 -> 91
                    43 -> 171
                    44 -> 33
                    45 -> 174
                    46 -> 65
                    47 -> 62
                    48 -> 28
                    49 -> 230
                    50 -> 29
                    51 -> 209
                    52 -> 224
                    53 -> 130
                    54 -> 77
                    55 -> 3
                    56 -> 107
                    57 -> 144
                    58 -> 78
                    59 -> 249
                    60 -> 186
                    61 -> 185
                    62 -> 19
                    63 -> 207
                    64 -> 52
                    65 -> 8
                    66 -> 227
                    67 -> 103
                    68 -> 136
                    69 -> 82
                    70 -> 149
                    71 -> 184
                    72 -> 72
                    73 -> 253
                    74 -> 173
                    75 -> 59
                    76 -> 2
                    77 -> 64
                    78 -> 90
                    79 -> 39
                    80 -> 158
                    81 -> 76
                    82 -> 167
                    83 -> 161
                    84 -> 240
                    85 -> 18
                    86 -> 126
                    87 -> 211
                    88 -> 131
                    89 -> 214
                    90 -> 74
                    91 -> 250
                    92 -> 121
                    93 -> 206
                    94 -> 112
                    95 -> 56
                    96 -> 10
                    97 -> 69
                    98 -> 170
                    99 -> 232
                    100 -> 114
                    101 -> 108
                    102 -> 231
                    103 -> 239
                    104 -> 0
                    105 -> 247
                    106 -> 50
                    107 -> 120
                    108 -> 139
                    109 -> 73
                    110 -> 119
                    111 -> 217
                    112 -> 44
                    113 -> 164
                    114 -> 124
                    115 -> 151
                    116 -> 9
                    117 -> 26
                    118 -> 251
                    119 -> 245
                    120 -> 176
                    121 -> 48
                    122 -> 85
                    123 -> 81
                    124 -> 98
                    125 -> 226
                    126 -> 45
                    127 -> 96
                    128 -> 194
                    129 -> 17
                    130 -> 236
                    131 -> 165
                    132 -> 55
                    133 -> 163
                    134 -> 145
                    135 -> 89
                    136 -> 23
                    137 -> 205
                    138 -> 123
                    139 -> 53
                    140 -> 204
                    141 -> 187
                    142 -> 61
                    143 -> 215
                    144 -> 36
                    145 -> 68
                    146 -> 105
                    147 -> 125
                    148 -> 159
                    149 -> 57
                    150 -> 195
                    151 -> 160
                    152 -> 150
                    153 -> 143
                    154 -> 179
                    155 -> 180
                    156 -> 220
                    157 -> 32
                    158 -> 175
                    159 -> 182
                    160 -> 5
                    161 -> 248
                    162 -> 58
                    163 -> 80
                    164 -> 137
                    165 -> 246
                    166 -> 129
                    167 -> 243
                    168 -> 178
                    169 -> 213
                    170 -> 41
                    171 -> 197
                    172 -> 6
                    173 -> 75
                    174 -> 241
                    175 -> 67
                    176 -> 138
                    177 -> 254
                    178 -> 127
                    179 -> 42
                    180 -> 94
                    181 -> 183
                    182 -> 60
                    183 -> 140
                    184 -> 54
                    185 -> 27
                    186 -> 202
                    187 -> 135
                    188 -> 177
                    189 -> 47
                    190 -> 203
                    191 -> 225
                    192 -> 14
                    193 -> 106
                    194 -> 84
                    195 -> 152
                    196 -> 116
                    197 -> 216
                    198 -> 37
                    199 -> 233
                    200 -> 142
                    201 -> 16
                    202 -> 1
                    203 -> 66
                    204 -> 111
                    205 -> 7
                    206 -> 228
                    207 -> 100
                    208 -> 38
                    209 -> 218
                    210 -> 49
                    211 -> 25
                    212 -> 223
                    213 -> 153
                    214 -> 79
                    215 -> 115
                    216 -> 15
                    217 -> 88
                    218 -> 154
                    219 -> 31
                    220 -> 133
                    221 -> 128
                    222 -> 109
                    223 -> 46
                    224 -> 141
                    225 -> 192
                    226 -> 34
                    227 -> 51
                    228 -> 156
                    229 -> 43
                    230 -> 172
                    231 -> 155
                    232 -> 201
                    233 -> 208
                    234 -> 229
                    235 -> 35
                    236 -> 86
                    237 -> 24
                    238 -> 71
                    239 -> 99
                    240 -> 190
                    241 -> 93
                    242 -> 237
                    243 -> 200
                    244 -> 162
                    245 -> 83
                    246 -> 87
                    247 -> 198
                    248 -> 188
                    249 -> 199
                    250 -> 63
                    251 -> 12
                    252 -> 20
                    253 -> 113
                    254 -> 21
                    else -> 169
                }
                // seed xor key yields two key bytes. The low byte seeds the even positions and the
                // next byte seeds the odd ones, each minus shift and wrapped into 0..255. Example:
                // a low byte of 10 with shift 146 gives -136, which wraps to 120.
                val mixed = seed xor key
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // After each char, its key is rotated right by 3 within 8 bits and XORed with the
                // just-decoded char, so every char depends on the earlier chars of the same
                // parity. Example: a key of 200 rotates to 25 before that XOR.
                for (position in chars.indices) {
                    if (position % 2 == 0) {
                        chars[position] = (chars[position].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
                    } else {
                        chars[position] = (chars[position].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
                    }
                }
                // Interned and cached, so later calls with the same index return the same instance
                // without decoding again.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}

