/*
 * Turns a stream of link requests into one tracked host connection, keeping the current process
 * and the last link in Ref boxes that the creator of this collector also holds. A Disconnect
 * request cancels the running tracker job, waits for it to finish, and then clears the process. A
 * NewConnection request either points a still-active tracker at the new host through its URL state
 * flow, or runs ConnectionFlow.connect and, on success, launches loop.connectionTracker in the
 * given scope. Any other connect outcome terminates the loop. A companion cache unmasks log texts
 * lazily by index.
 */
package com.jetbrains.thinclient.link

import com.jetbrains.rd.platform.codeWithMe.client.CodeWithMeClientState
import com.jetbrains.thinclient.reconnect.ClientHost
import com.jetbrains.thinclient.reconnect.ConnectionFlow
import com.jetbrains.thinclient.reconnect.result.ConnectionAborted
import com.jetbrains.thinclient.reconnect.result.ConnectionEstablished
import com.jetbrains.thinclient.reconnect.result.ConnectionFailure
import com.jetbrains.thinclient.reconnect.result.ConnectionRejected
import com.jetbrains.thinclient.reconnect.state.ConnectionStateProvider
import java.net.URI
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Both Ref parameters are mutable boxes, so each assignment to element here is seen by every other
 * holder of the same Ref.
 */
internal class ConnectionTrackerCollector(
    private val lastConnection: Ref.ObjectRef<LinkConnectionLoop.ConnectionProcess?>,
    private val lastLink: Ref.ObjectRef<URI?>,
    private val loop: LinkConnectionLoop,
    private val scope: CoroutineScope
) : FlowCollector<LinkConnectionRequest> {
    override suspend fun emit(value: LinkConnectionRequest) {
        when (value) {
            is LinkConnectionLoop.Disconnect -> {
                LinkConnectionLoop.logger.info(decodeString(-682038445, 682037389, 124833906515823L.toInt()))
                // The job is joined before the field is cleared, so the old tracker has finished
                // before a later request can start a new one. With no previous process, the elvis
                // branch still clears the field and returns.
                lastConnection.element?.job?.cancelAndJoin() ?: run {
                    lastConnection.element = null
                    return
                }
                lastConnection.element = null
            }
            is LinkConnectionLoop.NewConnection -> {
                // Only a change of URL marks the client state inactive, so repeated requests for
                // the same URL leave it as it is. The URL is recorded even when the request ends
                // up redirecting an active tracker.
                if (lastLink.element != value.url) {
                    CodeWithMeClientState.getInstance().setActive(false)
                    lastLink.element = value.url
                }
                // A process whose job has completed or been cancelled counts as absent, so the
                // request falls through to a fresh connect.
                val activeConnection = lastConnection.element?.takeIf { it.job.isActive }
                if (activeConnection != null) {
                    val urlFlow = activeConnection.urlFlow
                    val oldUrl = urlFlow.value.uri
                    LinkConnectionLoop.logger.info(decodeString(-682038446, 682051335, 124833906515823L.toInt()) + oldUrl + decodeString(-682038447, 682065025, 124833906515823L.toInt()) + value.url)
                    // Writing to the state flow lets the running connectionTracker see the new
                    // host without another ConnectionFlow.connect call, and no new job is
                    // launched.
                    urlFlow.value = ClientHost(value.url)
                    return
                }
                val connectionArguments = ConnectionFlowArguments(loop.userName, value.url)
                // Suspends until the connect attempt resolves. Each of the three unsuccessful
                // outcomes logs and then calls loop.terminate() instead of waiting for another
                // request.
                when (val r = ConnectionFlow.connect(connectionArguments)) {
                    is ConnectionAborted -> {
                        // The abort message includes the result of awaitState on the state
                        // tracker, so logging waits for that call before the loop is terminated.
                        LinkConnectionLoop.logger.info(decodeString(-682038448, 682061194, 124833906515823L.toInt()) + ConnectionStateProvider.getInstance().stateTracker.awaitState())
                        loop.terminate()
                    }
                    is ConnectionRejected -> {
                        LinkConnectionLoop.logger.error(decodeString(-682038441, 682049710, 124833906515823L.toInt()) + value.url)
                        loop.terminate()
                    }
                    is ConnectionFailure -> {
                        LinkConnectionLoop.logger.error(decodeString(-682038442, -682034677, 124833906515823L.toInt()) + r.localBuild + decodeString(-682038443, -682060543, 124833906515823L.toInt()) + r.remoteBuild)
                        loop.terminate()
                    }
                    is ConnectionEstablished -> {
                        LinkConnectionLoop.logger.info(decodeString(-682038444, 682061278, 124833906515823L.toInt()))
                        // A new state flow is made for each established connection, seeded with
                        // the requested host. It is kept in ConnectionProcess so that later
                        // requests can redirect this tracker.
                        val currentUrl = MutableStateFlow(ClientHost(value.url))
                        val connectionFlow = scope.launch(CoroutineName(decodeString(-682038437, 682057343, 124833906515823L.toInt()))) { loop.connectionTracker(currentUrl, r) }
                        lastConnection.element = LinkConnectionLoop.ConnectionProcess(currentUrl, connectionFlow)
                    }
                }
            }
        }
    }

    // Log texts are kept masked and unmasked on first use.
    private companion object {
        /**
         * Applied by character position modulo 7 together with the source key, so the mask repeats
         * every seven characters of a segment.
         */
        private val SEGMENT_MASK = intArrayOf(69, 95, 85, 25, 99, 69, 88)

        /**
         * Indexed by the low byte of a stored text's first character to get the offset subtracted
         * from both key bytes. That index spans 0 to 255, which matches the 256 entries.
         */
        private val SUBSTITUTION = intArrayOf(
            227, 45, 143, 218, 118, 98, 238, 243, 97, 217, 117, 223, 116, 21, 153, 80,
            248, 71, 65, 137, 32, 178, 216, 191, 193, 47, 205, 46, 39, 140, 141, 220,
            102, 196, 221, 230, 133, 250, 168, 74, 103, 244, 187, 188, 254, 59, 106, 134,
            198, 22, 105, 58, 185, 7, 110, 56, 54, 132, 209, 108, 154, 190, 172, 14,
            119, 125, 167, 131, 26, 85, 37, 109, 236, 174, 43, 192, 41, 31, 76, 66,
            219, 127, 63, 20, 18, 84, 52, 199, 120, 57, 0, 6, 162, 163, 160, 184,
            72, 15, 69, 237, 195, 170, 101, 213, 34, 124, 229, 62, 231, 123, 200, 144,
            241, 94, 204, 3, 150, 145, 176, 53, 222, 100, 60, 115, 211, 164, 77, 232,
            9, 179, 147, 177, 122, 49, 87, 189, 113, 27, 234, 214, 203, 148, 2, 240,
            252, 149, 208, 36, 19, 107, 181, 251, 130, 114, 68, 180, 8, 33, 207, 88,
            5, 93, 173, 38, 112, 1, 16, 206, 67, 212, 78, 40, 226, 224, 104, 96,
            151, 95, 186, 121, 4, 51, 99, 55, 111, 23, 42, 89, 157, 242, 158, 165,
            35, 161, 228, 29, 12, 138, 235, 75, 90, 253, 24, 13, 152, 17, 215, 92,
            11, 175, 210, 233, 129, 182, 247, 245, 30, 135, 44, 249, 201, 81, 91, 25,
            202, 136, 61, 142, 10, 166, 50, 197, 83, 48, 225, 73, 128, 194, 126, 159,
            28, 255, 246, 183, 239, 79, 86, 171, 169, 139, 146, 64, 70, 82, 156, 155
        )

        /**
         * Filled once by init. decodeString unmasks an entry on its first request and keeps the
         * result in decodedStrings at the same index, and both arrays hold ten slots.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            val strings = arrayOfNulls<String>(10)
            var count = 0
            var source = ""
            var sourceLength = source.length
            var segmentLength = '6'.code
            var position = -1
            var key = 102
            var secondSource = false
            // Walks each source as length-prefixed segments: position steps over the length
            // character, the segment is unmasked and stored, and the character after it gives the
            // next length. When the first source is used up, the second takes over with its own
            // first length and key, and the loop then ends.
            while (true) {
                position++
                val chars = source.substring(position, position + segmentLength).toCharArray()
                for (j in chars.indices) {
                    // Each character is xored with the source key and the mask entry for its
                    // position; for example, at j = 8 the entry is SEGMENT_MASK[1], which is 95.
                    chars[j] = (chars[j].code xor (key xor SEGMENT_MASK[j % 7])).toChar()
                }
                strings[count++] = String(chars).intern()
                position += segmentLength
                if (position < sourceLength) {
                    segmentLength = source[position].code
                    continue
                }
                if (secondSource) {
                    break
                }
                source = ""
                sourceLength = source.length
                segmentLength = 15
                position = -1
                key = 119
                secondSource = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(10)
        }

        fun decodeString(id: Int, keyBits: Int, seed: Int): String {
            // Only the low 16 bits of id xor seed xor the constant select the slot, so a call's id
            // and seed must match how the texts were stored.
            val index = (id xor seed xor 0xffffb43c.toInt()) and 0xffff
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val offset = SUBSTITUTION[chars[0].code and 0xff]
                val mixed = keyBits xor seed
                // The two key bytes come from keyBits xor seed: the lowest byte serves even
                // positions and the next byte odd ones. Each has the offset subtracted and is
                // wrapped into 0..255; for example, a byte of 10 with offset 20 gives -10, then
                // 246.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // After each character the key is rotated right by three within eight bits
                        // and xored with the character just produced, so each output depends on
                        // all earlier outputs of the same parity; for example, a key of 1 rotates
                        // to 32.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
