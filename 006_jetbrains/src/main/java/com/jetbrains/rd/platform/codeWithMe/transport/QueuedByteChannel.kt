/*
 * Buffers outgoing bytes in an in-memory queue and writes them to a wrapped gathering channel from
 * a dedicated background thread, while reads, isOpen and the rest of ByteChannel pass straight
 * through by delegation. write() only enqueues the caller's remaining bytes in a new buffer. The
 * thread started in the constructor polls the queue, sleeps for flushInterval so more writes can
 * accumulate, then drains everything into gathering writes. A write error recorded by that thread
 * is shared through an AtomicReference, which stops the loop and makes later write() calls rethrow
 * it. When the lifetime terminates, the thread is joined and interrupted on the application
 * executor.
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.platform.codeWithMe.channel.ChannelSink
import com.jetbrains.rd.platform.util.copyRemaining
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import tlschannel.NeedsWriteException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel
import java.nio.channels.ClosedByInterruptException
import java.nio.channels.ClosedChannelException
import java.nio.channels.GatheringByteChannel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Queues writes to [channel] and flushes them from a background thread every [flushInterval].
 */
internal class QueuedByteChannel<T>(
  private val lifetime: Lifetime,
  private val channelName: String,
  private val channel: T,
  private val flushInterval: Duration,
) : ChannelSink, ByteChannel by channel
  where T : ByteChannel, T : GatheringByteChannel {
  // Unbounded FIFO shared by callers of write() and the writer thread; the order of put() calls is
  // the order in which bytes reach the channel.
  private val queue: BlockingQueue<ByteBuffer> = LinkedBlockingQueue()
  // First unexpected write error, set only by recordFailure; once it is non-null the writer loop
  // exits and write() rethrows it.
  private val failure = AtomicReference<Throwable?>()
  override val name = decode(-110285601, 110280529, 79362515963148L.toInt()) + channelName

  init {
    // A daemon thread never keeps the JVM alive; runWriteLoop receives this instance because it
    // lives in the companion object.
    val writeThread = thread(isDaemon = true, name = decode(-110285608, -110294576, 79362515963148L.toInt()) + channelName, priority = 10) { runWriteLoop(this) }
    // Registered only while the lifetime is alive; stopping is handed to an executor so that
    // termination does not block on up to a second of joins.
    lifetime.onTerminationIfAlive { flushAndStopThread(writeThread) }
  }

  // Closes only the wrapped channel: queued bytes are not flushed here, and the writer thread
  // keeps looping until it is interrupted or a failure is recorded.
  override fun close() {
    Loggers.getLogger().trace { name + decode(2074189115, -2074191558, 122172565503213L.toInt()) }

    channel.close()
  }

  override fun read(dst: ByteBuffer): Int = channel.read(dst)

  // Never touches the channel: it reports the whole remaining count as written once the bytes are
  // queued. A buffer with position 2 and limit 10 queues 8 bytes and returns 8, though the channel
  // may get them a flushInterval later; an empty buffer returns 0.
  override fun write(src: ByteBuffer): Int {
    val seed = 122248144181316L.toInt()

    // isOpen is delegated to the wrapped channel, so writes are rejected once either the channel
    // is closed or the lifetime has ended.
    if (!isOpen || lifetime.isNotAlive) {
      Loggers.getLogger().trace { name + decode(-490014307, 490040249, seed) + isOpen + decode(-490014306, -490039993, seed) + lifetime.isAlive }
      throw ClosedChannelException()
    }

    // Surfaces an asynchronous write error on the caller's thread; the same Throwable is thrown on
    // every later call.
    failure.get()?.let {
      Loggers.getLogger().trace { name + decode(-490014305, 490027530, seed) }
      throw it
    }

    val count = src.remaining()

    if (count > 0) {
      queue.put(ByteBuffer.wrap(src.copyRemaining()))

      Loggers.getLogger().trace { name + decode(-490014312, -490023478, seed) + count + decode(-490014311, -490032967, seed) }

      return count
    }

    return 0
  }

  // Batches the buffer already taken by poll() with everything still queued, keeping queue order,
  // and writes the batch with gathering writes.
  private fun writeQueued(firstElement: ByteBuffer? = null) {
    val seed = 52670258349325L.toInt()
    val buffers = mutableListOf<ByteBuffer>()
    firstElement?.let { buffers.add(it) }
    queue.drainTo(buffers)

    // Happens when poll() timed out and nothing was queued since.
    if (buffers.isEmpty()) return

    try {
      // The array holds the same ByteBuffer objects as the list, so the hasRemaining check below
      // sees the progress each write() makes.
      val array = buffers.toTypedArray()

      Loggers.getLogger().trace { name + decode(-1074420525, 1074425754, seed) + buffers.sumBy { it.remaining() } + decode(-1074420526, 1074401937, seed) }

      // Keep writing until every buffer is consumed
      while (buffers.any { it.hasRemaining() }) {
        channel.write(array)
      }
    }
    catch (t: ClosedByInterruptException) {
      // Caught ahead of ClosedChannelException, its superclass; this case and the next three close
      // the channel without recording a failure, so the writer loop keeps running.
      handleWriteError(t, buffers)
    }
    catch (t: InterruptedException) {
      handleWriteError(t, buffers)
    }
    catch (t: ClosedChannelException) {
      handleWriteError(t, buffers)
    }
    catch (t: NeedsWriteException) {
      handleWriteError(t, buffers)
    }
    catch (t: Throwable) {
      // Only unexpected errors are recorded, which ends the writer loop and makes write() rethrow.
      recordFailure(t)
      handleWriteError(t, buffers)
    }
  }

  private fun flushAndStopThread(writeThread: Thread) {
    Loggers.getLogger().trace { name + decode(1554689832, -1554698324, 999172673256L.toInt()) }

    AppExecutorUtil.getAppExecutorService().execute {
      writeThread.stopThread(this)
    }
  }

  // Logs the error and warns separately if part of the batch was never written. The channel is
  // closed only while it is still open, so repeated errors close it just once.
  private fun handleWriteError(t: Throwable, buffers: List<ByteBuffer>) {
    val seed = 1987919516649L.toInt()
    Loggers.getLogger().warn(name + decode(650326568, -650317762, seed), t)

    if (buffers.any { it.hasRemaining() }) {
      Loggers.getLogger().warn(name + decode(650326571, -650322494, seed))
    }

    if (!isOpen) return

    Loggers.getLogger().info(name + decode(650326570, -650326873, seed))

    close()
  }

  private fun recordFailure(t: Throwable) {
    val seed = 62706856679472L.toInt()
    // Errors whose message contains this text, compared ignoring case, are logged with the open
    // state but not stored, so they neither stop the writer loop nor reach write().
    if (t.message?.contains(decode(-334136844, 334160602, seed), true) == true) {
      Loggers.getLogger().warn(name + decode(-334136843, 334152881, seed) + isOpen)

      return
    }

    Loggers.getLogger().warn(name + decode(-334136842, 334159829, seed), t)

    failure.set(t)
  }

  companion object {
    /**
     * Per-position keys that unpackStrings cycles with a period of 7.
     */
    private val UNPACK_KEYS = intArrayOf(86, 25, 112, 121, 38, 56, 93)

    /**
     * 256-entry table indexed by the low byte of an entry's first char, giving the shift that
     * decode subtracts from both masks.
     */
    private val STRING_KEYS = intArrayOf(
      156, 186, 50, 181, 108, 7, 106, 235, 214, 60, 187, 172, 161, 140, 113, 66,
      225, 6, 208, 255, 144, 199, 243, 4, 150, 129, 65, 39, 146, 189, 15, 117,
      123, 170, 130, 244, 30, 31, 254, 71, 80, 3, 251, 94, 38, 37, 115, 118,
      204, 85, 173, 183, 220, 223, 1, 17, 120, 174, 142, 23, 215, 136, 47, 219,
      12, 176, 51, 252, 25, 245, 145, 99, 206, 191, 76, 43, 26, 210, 61, 32,
      141, 105, 139, 143, 125, 52, 178, 211, 98, 89, 88, 110, 246, 122, 20, 200,
      234, 216, 135, 148, 242, 87, 131, 90, 84, 236, 53, 44, 212, 185, 179, 8,
      35, 48, 222, 167, 83, 249, 188, 11, 195, 33, 221, 153, 155, 171, 180, 163,
      201, 241, 86, 138, 45, 55, 21, 193, 226, 213, 95, 253, 109, 209, 36, 92,
      96, 69, 147, 177, 137, 160, 232, 119, 27, 56, 162, 127, 49, 107, 132, 58,
      63, 67, 70, 111, 97, 151, 41, 238, 121, 133, 102, 77, 203, 91, 218, 182,
      224, 237, 0, 104, 228, 175, 198, 42, 247, 126, 79, 229, 124, 82, 194, 231,
      2, 81, 73, 5, 13, 29, 57, 227, 10, 202, 93, 149, 190, 205, 196, 75,
      158, 233, 72, 192, 197, 9, 14, 34, 159, 103, 24, 250, 19, 18, 74, 68,
      100, 239, 40, 217, 207, 169, 54, 240, 230, 248, 128, 46, 164, 101, 168, 157,
      62, 16, 59, 184, 152, 28, 78, 112, 165, 64, 22, 154, 166, 134, 114, 116,
    )

    /**
     * Filled by unpackStrings; decodedStrings caches each slot's decode result so that each entry
     * is deciphered only once.
     */
    private val encodedStrings = arrayOfNulls<String>(32)
    private val decodedStrings = arrayOfNulls<String>(32)

    init {
      val count = unpackStrings("", '\b'.code, 105, 0)
      unpackStrings("", '7'.code, 17, count)
    }

    // Splits a packed blob of length-prefixed entries into encodedStrings, starting at slot [start]
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = packed.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (mask xor UNPACK_KEYS[j % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= packed.length) return count
        length = packed[pos].code
        pos++
      }
    }

    private fun decode(index: Int, key: Int, seed: Int): String {
      // The slot comes from index, seed and a fixed constant, masked to 16 bits.
      val slot = (index xor seed xor 0xffffa1d0.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = STRING_KEYS[chars[0].code and 0xff]
        val mixed = key xor seed
        // key XOR seed supplies two starting masks, the low byte for even positions and the second
        // byte for odd ones; each is reduced by the shift and wrapped back into 0..255.
        var evenMask = (mixed and 0xff) - shift
        if (evenMask < 0) evenMask += 256
        var oddMask = ((mixed and 0xffff) ushr 8) - shift
        if (oddMask < 0) oddMask += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenMask).toChar()
            // Rotates the mask right by 3 within a byte and mixes in the char just decoded, so
            // every char depends on the earlier chars of the same parity.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Each pass waits up to one second for a first buffer, sleeps flushInterval, then flushes
     * until the queue is empty. With a 10 ms interval, writes arriving in the 10 ms after the
     * first go out in the same gathering write.
     */
    private fun runWriteLoop(channel: QueuedByteChannel<*>): Unit = channel.run {
      val seed = 32481719259135L.toInt()
      Loggers.getLogger().debug(decode(1118383672, 1118372774, seed) + channelName + decode(1118383671, -1118394690, seed))

      try {
        while (failure.get() == null && !Thread.currentThread().isInterrupted) {
          Loggers.getLogger().trace { name + decode(1118383670, -1118383995, seed) }

          val queuedBuffer = queue.poll(1000, TimeUnit.MILLISECONDS)

          Loggers.getLogger().trace { name + decode(1118383669, 1118395836, seed) + queue.size }

          Thread.sleep(flushInterval.toLong(DurationUnit.MILLISECONDS))

          writeQueued(queuedBuffer)

          // Picks up buffers queued while the previous batch was being written, and stops early if
          // that batch recorded a failure.
          while (queue.isNotEmpty() && failure.get() == null) writeQueued()
        }
      }
      catch (_: InterruptedException) {
        // An interrupt raised during poll() or sleep() is the normal stop path, triggered by
        // stopThread.
        Loggers.getLogger().debug { name + decode(1118383668, 1118384081, seed) }
      }
      catch (t: Throwable) {
        Loggers.getLogger().error(name + decode(1118383667, -1118374993, seed) + t.message, t)
      }

      Loggers.getLogger().debug { name + decode(1118383666, -1118392305, seed) }
    }

    /**
     * Gives the writer up to 500 ms to flush, then interrupts it and waits another 500 ms, warning
     * if it is still alive. Any error is reported through the default error logger.
     */
    private fun Thread.stopThread(queuedChannel: QueuedByteChannel<*>) {
      val seed = 87027886054176L.toInt()
      val errorLogger = RdDefaultErrorLoggerHolder.defaultErrorLogger

      try {
        join(500)
        interrupt()
        join(500)

        if (isAlive) Loggers.getLogger().warn(queuedChannel.name + decode(1036286702, 1036276762, seed))
      }
      catch (t: Throwable) {
        errorLogger.error(decode(1036286703, -1036283235, seed) + "${t.javaClass.name} ${t.message}", t)
      }
    }
  }
}
