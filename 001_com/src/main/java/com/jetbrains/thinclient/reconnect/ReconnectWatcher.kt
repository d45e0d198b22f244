/*
 * Runs the reconnect phase of a thin client connection. It logs the starting host, launches a
 * watcher coroutine, and then loops, trying to open a transport to whatever host the state flow
 * currently holds until a try succeeds. Each try gets its own nested lifetime, which is terminated
 * on every failure. Connection-failed and retryable errors end the loop unless the host changed in
 * the meantime, while other errors wait for a policy delay and try again. On success the watcher
 * is cancelled, the elapsed time is reported and logged, and the call stays suspended; a private
 * companion rebuilds and caches every log text.
 */
package com.jetbrains.thinclient.reconnect

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.thinclient.reconnect.connection.DelayProvider
import com.jetbrains.thinclient.reconnect.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.reconnect.exceptions.RetryableException
import com.jetbrains.thinclient.reconnect.state.ConnectionStateProvider
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.time.TimeSource

/**
 * The state flow supplies the target host, owner performs the transport setup, logging and
 * reporting, and tracker is read only to attach ping values to failure statistics.
 */
class ReconnectWatcher(
    private val stateFlow: StateFlow<ClientHost>,
    private val owner: ConnectionLifecycle,
    private val tracker: ProtocolPingTracker
) {
    /**
     * Never returns normally. It throws on cancellation or on a stopping error, or it connects and
     * then suspends in awaitCancellation, so the caller ends it by cancelling scope.
     */
    suspend fun run(scope: CoroutineScope) {
        // Every decryptString call receives key.toInt(), which keeps only the low 32 bits of this
        // Long.
        val key = 105017034930821L
        val initialHost = stateFlow.value
        owner.logMessage(
            ConnectionLifecycle.logger,
            decryptString(789565680 - 7598, 789565680 - 3807, key.toInt()) + initialHost.uri
        )

        // The watcher runs on the Default dispatcher at the same time as the loop below, and the
        // success path cancels it at the end.
        val watcherJob = scope.launch(Dispatchers.Default) {
            StateWatcher(initialHost, scope)
        }

        // Every try's lifetime below is created nested inside this one through createNested.
        val reconnectLifetimes = owner.reconnectLifetimes.next()

        var clientHost = stateFlow.value
        val resolvedHostPort = stateFlow
        // A monotonic mark makes the reported duration include every try and retry delay, and
        // wall-clock changes cannot affect it.
        val startMark = TimeSource.Monotonic.markNow()
        while (true) {
            // Throws if scope is cancelled, so a cancelled scope stops the loop before another
            // try, including right after a retry delay or a host-change continue.
            scope.ensureActive()

            // The flow is read again on every pass, so a host published during an earlier try or
            // delay is the one used next.
            val clientHostPort = resolvedHostPort.value
            clientHost = clientHostPort
            // Connecting is published before every try, not only the first.
            ConnectionStateProvider.getInstance().stateTracker.publishState(ConnectionStateKind.Connecting)
            // On failure this lifetime is terminated in both catch blocks; on success it stays
            // alive for the connected transport.
            val lifetime = reconnectLifetimes.createNested()
            try {
                // The only exit from the loop is success, which leaves clientHost holding the host
                // that connected.
                owner.connectTransport(lifetime.lifetime, clientHostPort)
                break
            } catch (e: CancellationException) {
                lifetime.terminate()
                throw e
            } catch (e: Throwable) {
                lifetime.terminate()

                // Every failure other than cancellation is recorded, with the current ping
                // readings converted to Int, before any retry decision.
                CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionFailed(
                    owner.session.parameters.kind,
                    true,
                    owner.session.parameters.kind,
                    tracker.pingDirect.value.toInt(),
                    tracker.pingUiThread.value.toInt()
                )

                // Only these two types can stop the loop; any other Throwable falls through to the
                // delayed retry below.
                if (e is ConnectionFailedException || e is RetryableException) {
                    val currentUri = resolvedHostPort.value.uri
                    // the host changed meanwhile, so try the new one right away
                    if (clientHostPort.uri != currentUri) {
                        owner.logMessage(
                            ConnectionLifecycle.logger,
                            decryptString(789565680 - 7597, 789565680 + 5371, key.toInt()) + currentUri
                                    + decryptString(789565680 - 7600, 789565680 + 1805, key.toInt()) + clientHostPort.uri
                                    + decryptString(789565680 - 7599, -789565680 - 7813, key.toInt())
                        )
                        // Skips the delay: the next pass rereads the flow and tries the new host
                        // at once. For example, if a try to host A throws RetryableException while
                        // the flow now holds host B, the next try goes to B with no wait.
                        continue
                    }
                    // Both branches attach the exception and differ only in the log texts placed
                    // around its message.
                    if (e is ConnectionFailedException) {
                        owner.logMessage(
                            ConnectionLifecycle.logger,
                            decryptString(789565680 - 7594, 789565680 - 8743, key.toInt()) + e.message
                                    + decryptString(789565680 - 7593, -789565680 - 5662, key.toInt()),
                            e
                        )
                    } else {
                        owner.logMessage(
                            ConnectionLifecycle.logger,
                            decryptString(789565680 - 7596, -789565680 - 11052, key.toInt()) + e.message
                                    + decryptString(789565680 - 7595, 789565680 - 2151, key.toInt()),
                            e
                        )
                    }
                    // Reached only when the host is unchanged, so run ends with the original
                    // failure.
                    throw e
                }

                // this will allow reconnecting to go forever (until a non-retryable error appears)
                val retryDelay = DelayProvider.instance.retryPolicy().nextDelay()
                // This and the following delay use the retryDelay taken from a fresh retryPolicy()
                // on each pass.
                owner.logMessage(
                    ConnectionLifecycle.logger,
                    decryptString(789565680 - 7590, -789565680 - 10415, key.toInt()) + e.message
                            + decryptString(789565680 - 7589, 789565680 - 20569, key.toInt()) + retryDelay.toString(),
                    e
                )
                // The delay can be cancelled, so cancelling scope during the wait ends run with
                // CancellationException instead of starting another try.
                delay(retryDelay)

            }
        }
        // Measured before the watcher is cancelled and the result reported, so the time spans from
        // the first try to the success.
        val elapsed = startMark.elapsedNow()
        watcherJob.cancel()
        // A scope cancelled just as the connect succeeded throws here, and no reconnection is
        // reported.
        scope.ensureActive()

        owner.reportReconnection(elapsed)

        owner.logMessage(
            ConnectionLifecycle.logger,
            decryptString(789565680 - 7592, 789565680 - 856, key.toInt()) + clientHost.uri
                    + decryptString(789565680 - 7591, 789565680 + 11422, key.toInt()) + elapsed.inWholeMilliseconds
                    + decryptString(789565680 - 7586, 789565680 + 1381, key.toInt())
        )

        // Keeps run suspended after success; cancellation surfaces here as a
        // CancellationException.
        awaitCancellation()
    }

    /**
     * ENCRYPTED is filled once when the companion initializes, and DECRYPTED is filled one index
     * at a time on demand; both have 14 slots, so every index that decryptString computes must
     * fall in 0..13.
     */
    private companion object {
        /**
         * The second unpack starts at the count returned by the first, so its chunks land in the
         * slots right after the first call's chunks.
         */
        private val ENCRYPTED: Array<String?> = arrayOfNulls<String>(14).also { strings ->
            val count = unpack("", 43, 100, strings, 0)
            unpack("", 3, 105, strings, count)
        }
        /**
         * Cache of decoded texts, indexed the same way as ENCRYPTED.
         */
        private val DECRYPTED = arrayOfNulls<String>(14)

        // Splits a blob of length-prefixed chunks and unmasks each chunk
        private fun unpack(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
            // count is the next free slot in target; it is returned so that a later call can
            // append after it.
            var count = start
            var pos = 0
            // The first chunk length comes from the caller; each later length is the char code
            // stored just before its chunk.
            var length = firstLength
            while (true) {
                val chars = blob.substring(pos, pos + length).toCharArray()
                for (j in chars.indices) {
                    // Each char is XORed with mask combined with a position key that repeats every
                    // 7 chars. Example: at j = 8, 8 % 7 = 1 gives chunkKey 108, and with mask 100
                    // the XOR value is 100 xor 108 = 8.
                    chars[j] = (chars[j].code xor (mask xor chunkKey(j % 7))).toChar()
                }
                target[count++] = String(chars).intern()
                pos += length
                // Returns once the read position reaches the end of the blob.
                if (pos >= length.coerceAtLeast(0) && pos >= blob.length) {
                    return count
                }
                // Reads the next length prefix, and the increment below steps past it to the chunk
                // data.
                length = blob[pos].code
                pos++
            }
        }

        /**
         * Only indices 0..6 are passed here, because unpack uses j % 7; index 6 takes the else
         * value.
         */
        private fun chunkKey(index: Int): Int = when (index) {
            0 -> 79
            1 -> 108
            2 -> 103
            3 -> 33
            4 -> 85
            5 -> 86
            else -> 4
        }

        /**
         * The slot index is id xor key xor 0x49c7 masked to 16 bits. Each slot is decoded once, on
         * first use, and later calls return the cached string.
         */
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            val index = (id xor key xor 0x49c7) and 0xffff
            if (DECRYPTED[index] == null) {
                val chars = ENCRYPTED[index]!!.toCharArray()
                // The first char's low byte picks a shift from shiftFor, and that shift is
                // subtracted from both starting keys.
                val shift = shiftFor(chars[0].code and 0xff)
                val mixed = seed xor key
                // Kept within 0..255: if the low byte of mixed minus shift is -20, the check adds
                // 256 and even becomes 236.
                var even = (mixed and 0xff) - shift
                if (even < 0) {
                    even += 256
                }
                // odd starts from bits 8..15 of mixed and uses the same wrap into 0..255.
                var odd = ((mixed and 0xffff) ushr 8) - shift
                if (odd < 0) {
                    odd += 256
                }
                // Even and odd positions use separate running keys. After each char is decoded,
                // its key is rotated right by 3 within 8 bits and XORed with that decoded char, so
                // each output char depends on every earlier char of the same parity. For example,
                // even = 1 rotates to 32 before the XOR.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor even).toChar()
                        even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor odd).toChar()
                        odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Stored interned, so later calls return the same instance.
                DECRYPTED[index] = String(chars).intern()
            }
            return DECRYPTED[index]!!
        }

        /**
         * Input is always a masked byte; 0..254 map through this table, and 255 is the only value
         * that reaches else and gives 214.
         */
        private fun shiftFor(value: Int): Int = when (value) {
            0 -> 57
            1 -> 65
            2 -> 106
            3 -> 216
            4 -> 94
            5 -> 196
            6 -> 164
            7 -> 79
            8 -> 198
            9 -> 225
            10 -> 238
            11 -> 8
            12 -> 64
            13 -> 54
            14 -> 56
            15 -> 9
            16 -> 71
            17 -> 10
            18 -> 90
            19 -> 86
            20 -> 118
            21 -> 38
            22 -> 184
            23 -> 232
            24 -> 188
            25 -> 96
            26 -> 109
            27 -> 226
            28 -> 36
            29 -> 195
            30 -> 241
            31 -> 154
            32 -> 239
            33 -> 108
            34 -> 14
            35 -> 145
            36 -> 139
            37 -> 51
            38 -> 30
            39 -> 215
            40 -> 175
            41 -> 128
            42 -> 181
            43 -> 169
            44 -> 93
            45 -> 1
            46 -> 100
            47 -> 172
            48 -> 28
            49 -> 33
            50 -> 15
            51 -> 142
            52 -> 110
            53 -> 117
            54 -> 20
            55 -> 191
            56 -> 243
            57 -> 245
            58 -> 235
            59 -> 84
            60 -> 222
            61 -> 209
            62 -> 78
            63 -> 151
            64 -> 5
            65 -> 63
            66 -> 153
            67 -> 178
            68 -> 148
            69 -> 103
            70 -> 227
            71 -> 242
            72 -> 252
            73 -> 189
            74 -> 163
            75 -> 22
            76 -> 77
            77 -> 213
            78 -> 62
            79 -> 47
            80 -> 89
            81 -> 179
            82 -> 136
            83 -> 34
            84 -> 240
            85 -> 223
            86 -> 61
            87 -> 182
            88 -> 229
            89 -> 122
            90 -> 210
            91 -> 144
            92 -> 2
            93 -> 221
            94 -> 237
            95 -> 7
            96 -> 254
            97 -> 58
            98 -> 92
            99 -> 234
            100 -> 156
            101 -> 199
            102 -> 52
            103 -> 197
            104 -> 176
            105 -> 135
            106 -> 60
            107 -> 129
            108 -> 46
            109 -> 159
            110 -> 120
            111 -> 127
            112 -> 183
            113 -> 162
            114 -> 27
            115 -> 149
            116 -> 190
            117 -> 29
            118 -> 81
            119 -> 23
            120 -> 24
            121 -> 171
            122 -> 105
            123 -> 166
            124 -> 19
            125 -> 55
            126 -> 174
            127 -> 185
            128 -> 141
            129 -> 133
            130 -> 186
            131 -> 206
            132 -> 161
            133 -> 150
            134 -> 49
            135 -> 99
            136 -> 137
            137 -> 116
            138 -> 192
            139 -> 42
            140 -> 80
            141 -> 72
            142 -> 207
            143 -> 147
            144 -> 177
            145 -> 18
            146 -> 40
            147 -> 152
            148 -> 68
            149 -> 125
            150 -> 76
            151 -> 123
            152 -> 224
            153 -> 13
            154 -> 4
            155 -> 107
            156 -> 203
            157 -> 228
            158 -> 201
            159 -> 44
            160 -> 39
            161 -> 113
            162 -> 204
            163 -> 255
            164 -> 253
            165 -> 173
            166 -> 165
            167 -> 11
            168 -> 248
            169 -> 218
            170 -> 140
            171 -> 124
            172 -> 230
            173 -> 25
            174 -> 250
            175 -> 187
            176 -> 212
            177 -> 48
            178 -> 59
            179 -> 168
            180 -> 85
            181 -> 50
            182 -> 205
            183 -> 37
            184 -> 217
            185 -> 91
            186 -> 138
            187 -> 143
            188 -> 73
            189 -> 75
            190 -> 131
            191 -> 219
            192 -> 200
            193 -> 87
            194 -> 236
            195 -> 130
            196 -> 82
            197 -> 155
            198 -> 233
            199 -> 6
            200 -> 247
            201 -> 249
            202 -> 111
            203 -> 220
            204 -> 31
            205 -> 21
            206 -> 104
            207 -> 16
            208 -> 211
            209 -> 157
            210 -> 17
            211 -> 88
            212 -> 158
            213 -> 35
            214 -> 3
            215 -> 97
            216 -> 26
            217 -> 70
            218 -> 167
            219 -> 208
            220 -> 246
            221 -> 45
            222 -> 180
            223 -> 101
            224 -> 114
            225 -> 170
            226 -> 102
            227 -> 134
            228 -> 66
            229 -> 67
            230 -> 126
            231 -> 194
            232 -> 119
            233 -> 0
            234 -> 69
            235 -> 244
            236 -> 32
            237 -> 95
            238 -> 231
            239 -> 112
            240 -> 41
            241 -> 12
            242 -> 202
            243 -> 83
            244 -> 193
            245 -> 251
            246 -> 121
            247 -> 115
            248 -> 53
            249 -> 160
            250 -> 98
            251 -> 43
            252 -> 146
            253 -> 74
            254 -> 132
            else -> 214
        }
    }

}
