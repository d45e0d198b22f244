/*
 * Runs a suspend loop that, while its Lifetime is alive, waits refreshDelay milliseconds and then
 * keeps a TURN client's relay allocation and channel bindings fresh. Each pass reads the client's
 * active allocation and skips work when it is absent or its own lifetime has ended. Otherwise it
 * refreshes the allocation when that is due, then rebinds each channel whose binding needs it. Log
 * texts are encoded constants that the companion object unpacks into a table and decodes on first
 * use, caching them. Failures inside a pass are logged and the loop goes on, while cancellation,
 * interruption or any other escaping error ends it with one log line.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import org.ice4j.Transport
import org.ice4j.TransportAddress

internal class KeepAliveLoop(
  private val turnClient: TurnClient,
  private val lifetime: Lifetime,
  private val refreshDelay: Long
) {
  private companion object {
    // Lookup table selecting the start offset from the first char of an encoded string
    private val BYTE_PERMUTATION = intArrayOf(
      104, 238, 167, 141, 197, 232, 189, 188, 253, 184,
      201, 194, 174, 206, 51, 42, 138, 139, 237, 234,
      106, 153, 108, 7, 105, 222, 44, 198, 185, 33,
      127, 150, 9, 126, 99, 92, 109, 75, 155, 177,
      145, 216, 49, 125, 61, 103, 119, 4, 166, 43,
      27, 212, 84, 144, 58, 41, 117, 122, 81, 123,
      130, 223, 110, 97, 8, 50, 243, 89, 190, 199,
      124, 2, 19, 62, 111, 37, 132, 205, 45, 113,
      38, 56, 36, 28, 186, 22, 57, 161, 102, 207,
      52, 224, 95, 193, 59, 217, 225, 39, 40, 47,
      64, 101, 239, 221, 112, 76, 90, 235, 74, 118,
      160, 20, 129, 179, 196, 80, 151, 0, 182, 247,
      248, 219, 143, 142, 53, 170, 78, 48, 135, 229,
      16, 121, 73, 156, 168, 171, 67, 100, 215, 246,
      244, 94, 128, 25, 164, 228, 241, 24, 187, 149,
      30, 214, 46, 14, 146, 32, 21, 79, 107, 114,
      231, 70, 195, 87, 230, 96, 83, 115, 71, 116,
      226, 140, 210, 69, 11, 65, 242, 15, 176, 240,
      55, 203, 218, 68, 208, 35, 148, 98, 29, 183,
      86, 60, 5, 134, 178, 63, 213, 133, 252, 191,
      93, 23, 181, 26, 211, 158, 54, 169, 34, 152,
      136, 192, 180, 1, 31, 154, 85, 200, 18, 204,
      10, 12, 250, 172, 77, 236, 88, 162, 137, 254,
      233, 227, 131, 165, 72, 13, 202, 82, 91, 220,
      6, 175, 66, 147, 3, 255, 245, 159, 251, 173,
      120, 249, 209, 17, 163, 157
    )

    /**
     * Encoded texts, indexed the same way as decodedStrings; both arrays hold 14 slots.
     */
    private val packedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(14)
      // The second call starts at the count the first returns, so both sources fill one array in
      // order.
      val count = unpackStrings("", '8'.code, 98, strings, 0)
      unpackStrings("", '='.code, 101, strings, count)
      packedStrings = strings
      decodedStrings = arrayOfNulls(14)
    }

    /**
     * Callers pass a position taken modulo 7, so position 6 falls to the else branch and gets the
     * same value as 0.
     */
    private fun chunkMask(position: Int): Int {
      return when (position) {
        0 -> 44
        1 -> 97
        2 -> 98
        3 -> 116
        4 -> 54
        5 -> 4
        else -> 44
      }
    }

    // Splits a length-prefixed packed string into chunks and unmasks each of them
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, out: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = -1
      // The caller supplies the first chunk's length, and each later length is the char right
      // after the previous chunk: with length 3, chars 0 to 2 form the chunk, char 3 gives the
      // next length and that chunk starts at 4.
      while (true) {
        pos++
        val chars = packed.substring(pos, pos + length).toCharArray()
        var index = 0
        do {
          // For example, char 8 of a chunk is masked with key xor chunkMask(1).
          chars[index] = (chars[index].code xor (key xor chunkMask(index % 7))).toChar()
          index++
        }
        while (index < chars.size)
        out[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) {
          return count
        }
        length = packed[pos].code
      }
    }

    // Resolves an encoded string constant, caching the result
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The result must land in 0 to 13 to address the two arrays.
      val index = (id xor key xor 0xffffd894.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = packedStrings[index]!!.toCharArray()
        // The first encoded char's low byte picks the offset that both running keys subtract.
        val offset = BYTE_PERMUTATION[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even positions start from the low byte of seed xor key, odd ones from the next byte,
        // wrapped into 0 to 255: a byte of 10 with offset 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the key right by 3 within one byte, then mixes in the decoded char, so each
            // key depends on the previous char of the same parity: key 1 becomes 32 before the
            // xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }

  suspend fun keepAlive() {
    // Conversion keeps only the low 32 bits; every decode in this method uses this key.
    val stringKey = 48375025932288L.toInt()
    turnClient.isKeepAliveThreadRunning.set(true)
    TurnClient.logger.info(decodeString(-809287532, -809279335, stringKey))
    try {
      while (lifetime.isAlive) {
        // Delay comes first, so the first check runs one refreshDelay after start; a cancelled
        // delay throws into the outer CancellationException handler.
        delay(refreshDelay)
        // The guard skips decoding and concatenation when debug logging is off.
        if (TurnClient.logger.isDebugEnabled) {
          TurnClient.logger.debug(decodeString(-809287531, -809278173, stringKey), null)
        }
        // Read once per pass, so the checks below all see the same allocation.
        val allocation = turnClient.activeAllocationOrNull
        if (TurnClient.logger.isDebugEnabled) {
          TurnClient.logger.debug(decodeString(-809287530, -809298566, stringKey) + allocation?.relayedAddress, null)
        }

        if (allocation == null) {
          TurnClient.logger.info(decodeString(-809287529, 809285919, stringKey))
        }
        else if (allocation.lifetime.isNotAlive) {
          TurnClient.logger.info(decodeString(-809287536, 809294525, stringKey))
        }
        else {
          try {
            if (allocation.isRefreshRequired) {
              turnClient.refreshAllocation()
            }

            if (TurnClient.logger.isDebugEnabled) {
              TurnClient.logger.debug(decodeString(-809287535, 809293652, stringKey), null)
            }

            // Channel bindings are checked on every pass with a live allocation, whether or not
            // the allocation itself was refreshed.
            for (channelDataBinding in turnClient.socket.peersByChannel.values) {
              if (channelDataBinding.isRefreshRequired) {
                turnClient.channelBind(channelDataBinding.channelNumber, TransportAddress(channelDataBinding.peerAddress, Transport.UDP))
              }
            }
          }
          catch (e: TurnError) {
            // Logged here rather than rethrown, so one failed refresh or bind does not stop later
            // passes.
            TurnClient.logger.error(decodeString(-809287533, 809275466, stringKey) + e.message, e)
          }
          catch (e: Throwable) {
            TurnClient.logger.error(decodeString(-809287524, -809297011, stringKey) + e.message, e)
          }
        }
      }
      // Reached only when the loop condition sees a dead lifetime.
      TurnClient.logger.info(decodeString(-809287523, 809296289, stringKey))
    }
    catch (e: InterruptedException) {
      TurnClient.logger.info(decodeString(-809287522, 809292243, stringKey))
    }
    catch (e: CancellationException) {
      TurnClient.logger.info(decodeString(-809287521, 809280011, stringKey))
    }
    catch (e: Throwable) {
      TurnClient.logger.error(decodeString(-809287528, 809295450, stringKey) + e.message, e)
    }
  }
}
