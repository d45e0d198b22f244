/*
 * Runs one attempt to open a transport for a single connect target. It starts the transport under
 * a lifetime nested in the outer one, binds it to the registry, waits for readiness and then
 * offers it to the shared completion future. Each failing branch (no transport, not ready, future
 * already completed, thrown error) hands the same arguments to
 * TransportCreatorRegistry.onCreatorFinished. Log texts come from a companion string table that is
 * filled at class load and decoded per slot on first use, then cached. The finally block picks one
 * of two closing messages from the dead-end flag.
 */
package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * Single "attempt to start a [ConnectTarget]" job: start the transport asynchronously, await
 * readiness, and either complete [completion] or finalise the target as a dead end. Finished jobs
 * are reported to [TransportCreatorRegistry]; this class only runs the per-target pipeline.
 */
internal class ConnectSessionJob(
  private val outerLifetime: LifetimeDefinition,
  private val target: ConnectTarget,
  private val logPrefix: String,
  private val index: Int,
  private val registry: TransportCreatorRegistry,
  private val completion: CompletableFuture<ConnectionHandle>,
  private val counter: AtomicInteger,
  private val tag: String?,
) {

  /**
   * Shared by all jobs: ENCODED is filled once in init, and decode fills decoded lazily, one slot
   * at a time.
   */
  companion object {
    private val KEY: Long = 39533737273665L

    /**
     * Cycled by character position (j % 7) in init and combined with the current block's seed.
     */
    private val MASK = intArrayOf(27, 91, 31, 82, 116, 18, 31)

    /**
     * Indexed by the low byte of an entry's first character, giving the shift subtracted from both
     * starting keys in decode.
     */
    private val SUBSTITUTION = intArrayOf(
      193, 60, 122, 97, 89, 146, 8, 31, 222, 150,
      195, 104, 237, 90, 9, 27, 196, 106, 84, 151,
      56, 137, 154, 81, 135, 114, 210, 254, 47, 245,
      23, 158, 252, 212, 110, 189, 3, 108, 121, 0,
      16, 253, 183, 38, 98, 204, 123, 139, 145, 78,
      51, 231, 34, 143, 136, 85, 209, 174, 109, 119,
      199, 65, 234, 214, 180, 142, 182, 192, 53, 255,
      240, 175, 238, 141, 185, 52, 218, 206, 2, 22,
      177, 33, 162, 79, 144, 63, 99, 208, 197, 117,
      184, 244, 50, 80, 83, 64, 138, 128, 130, 186,
      129, 134, 229, 94, 103, 126, 194, 132, 207, 202,
      223, 156, 72, 62, 69, 46, 59, 17, 153, 70,
      216, 227, 211, 205, 6, 160, 165, 55, 225, 232,
      115, 112, 224, 91, 61, 148, 13, 131, 43, 187,
      66, 217, 93, 45, 173, 228, 166, 172, 147, 73,
      230, 163, 125, 249, 11, 159, 107, 226, 101, 242,
      29, 1, 215, 40, 219, 247, 58, 96, 32, 36,
      15, 190, 82, 246, 28, 25, 241, 42, 18, 88,
      87, 7, 54, 198, 164, 20, 171, 35, 220, 140,
      191, 188, 116, 250, 77, 19, 239, 48, 235, 21,
      157, 74, 133, 67, 169, 236, 248, 213, 10, 39,
      75, 95, 179, 124, 14, 113, 86, 203, 176, 5,
      243, 149, 161, 168, 49, 251, 57, 41, 30, 102,
      118, 37, 170, 167, 105, 201, 26, 221, 100, 127,
      92, 233, 68, 4, 24, 120, 12, 152, 76, 200,
      155, 44, 111, 178, 71, 181
    )

    /**
     * Both arrays have 18 slots, so every slot computed in decode must fall in 0..17.
     */
    private val ENCODED: Array<String?>
    private val decoded: Array<String?>

    init {
      // Splits the length-prefixed encoded blocks into the string table
      val strings = arrayOfNulls<String>(18)
      var count = 0
      var data = ""
      var dataLength = data.length
      // Length of the first chunk; later lengths are read from the character that follows each
      // chunk.
      var chunkLength = '\u0015'.code
      // Starts at -1 so the increment at the loop top lands on 0; on later passes the same
      // increment steps over the length character.
      var position = -1
      var seed = 86
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with seed xor MASK[j % 7], so j = 8 uses MASK[1].
          chars[j] = (chars[j].code xor (seed xor MASK[j % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        // More chunks remain while position is still inside the block; the character there is the
        // next chunk's length.
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastPart) break
        // Continue with the second encoded block
        data = ""
        dataLength = data.length
        chunkLength = '\u0019'.code
        position = -1
        seed = 18
        lastPart = true
      }
      ENCODED = strings
      decoded = arrayOfNulls(18)
    }

    private fun decode(index: Int, seed: Int, key: Int): String {
      // The slot depends on both the call-site index and the key, kept to 16 bits; a wrong pair
      // would miss the 0..17 range.
      val slot = (index xor key xor 0x6edc) and 0xffff
      decoded[slot]?.let { return it }
      val chars = ENCODED[slot]!!.toCharArray()
      // Both starting keys are bytes of seed xor key minus this shift, wrapped into 0..255; for
      // example 10 - 30 = -20 becomes 236.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor key
      var even = (mixed and 0xff) - shift
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - shift
      if (odd < 0) {
        odd += 256
      }
      // Even and odd positions use separate rolling keys. After each character its key is rotated
      // right by 3 within 8 bits and XORed with the decoded character, so 1 becomes 32 before that
      // XOR.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      // Interned and cached, so later calls for the same slot return at the cache check without
      // decoding again.
      val result = String(chars).intern()
      decoded[slot] = result
      return result
    }
  }

  @Suppress("ReturnCount")
  suspend fun run() {
    // Computed once per run and passed as key to every decode call, keeping only the low 32 bits
    // of KEY.
    val key = KEY.toInt()
    val logger = LoggerProvider.logger
    logger.debug { "$logPrefix${decode(-1436711011, -1436680427, key)}" }

    // Passed to startTransport and to every onCreatorFinished call; the success path does not end
    // it here.
    val targetLifetime = outerLifetime.createNested()
    // A dead end reports its own closing message instead of the common one
    var deadEnd = false

    try {
      logger.debug { "$logPrefix${decode(-1436711012, -1436680326, key)}${target.name}" }

      //Start a transport asynchronously
      val transport = target.startTransport(targetLifetime)

      // Logged before the null check, so a missing transport is logged with a null name.
      logger.info("$logPrefix${decode(-1436711009, -1436711250, key)}${transport?.name}")
      if (transport == null) {
        logger.debug { "$logPrefix${decode(-1436711010, -1436684121, key)}" }

        TransportCreatorRegistry.onCreatorFinished(
          counter = counter,
          registry = registry,
          completion = completion,
          tag = tag,
          index = index,
          logPrefix = logPrefix,
          target = target,
          targetLifetime = targetLifetime
        )
        // Only this path sets the flag, so only a missing transport gets the dead-end closing
        // message.
        deadEnd = true
        return
      }

      // Set before binding and waiting, so the registry sees the transport already carrying this
      // job's index.
      transport.setIndex(index)
      TransportCreatorRegistry.bindTransport(registry, logPrefix, transport)
      val isReady = TransportCreatorRegistry.awaitReady(registry, logPrefix, transport)
      if (!isReady) {
        logger.info("$logPrefix${decode(-1436711016, -1436696025, key)}${transport.name}${decode(-1436711013, -1436685134, key)}")

        TransportCreatorRegistry.onCreatorFinished(
          counter = counter,
          registry = registry,
          completion = completion,
          tag = tag,
          index = index,
          logPrefix = logPrefix,
          target = target,
          targetLifetime = targetLifetime
        )
        return
      }

      // Transport created and ready, passing it towards the completion
      logger.info("$logPrefix${decode(-1436711019, 1436710165, key)}${transport.name}${decode(-1436711020, -1436690046, key)}")
      // Returns false when the future is already completed, for instance by another job's
      // transport.
      val completionRes  = completion.complete(transport)
      logger.debug { "$logPrefix${decode(-1436711017, -1436687900, key)}${transport.name}${decode(-1436711018, 1436697235, key)}$completionRes" }

      if (!completionRes) {
        logger.warn("$logPrefix${decode(-1436711023, -1436689443, key)}${transport.name}${decode(-1436711024, 1436691798, key)}")
        // Releases the counter held on this transport, because it is not handed over to the
        // future.
        transport.counter.release()
        TransportCreatorRegistry.onCreatorFinished(
          counter = counter,
          registry = registry,
          completion = completion,
          tag = tag,
          index = index,
          logPrefix = logPrefix,
          target = target,
          targetLifetime = targetLifetime
        )
        return
      }

      // On success onCreatorFinished is not called and the nested lifetime stays alive.
      logger.info("$logPrefix${decode(-1436711021, 1436708574, key)}${transport.name}")

    }
    catch (e:Throwable) {
      // Catching Throwable also catches coroutine cancellation, which then goes through
      // onCreatorFinished like any other failure.
      logger.debug("$logPrefix${decode(-1436711022, 1436710452, key)}${target.name}${decode(-1436711027, -1436704498, key)}${e.message}", e)

      TransportCreatorRegistry.onCreatorFinished(
        counter = counter,
        registry = registry,
        completion = completion,
        tag = tag,
        index = index,
        logPrefix = logPrefix,
        target = target,
        targetLifetime = targetLifetime
      )
    }
    finally {
      // Runs after every exit, the early returns included.
      if (deadEnd) {
        logger.debug { "$logPrefix${decode(-1436711015, -1436711141, key)}" }
      }
      else {
        logger.debug { "$logPrefix${decode(-1436711014, -1436698882, key)}" }
      }
    }

  }
}
