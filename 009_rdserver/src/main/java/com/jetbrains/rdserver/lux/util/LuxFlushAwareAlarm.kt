/*
 * Runs a periodic watchdog that checks whether a bound LuxComponentAdapter holds buffered draw
 * operations without a recent flush, and can log the window's repaint state, attempt recovery and
 * force a flush. The companion unpacks an encoded string table once and decodes entries on demand
 * into a cache. The companion then reads six settings at class load through a reflectively
 * resolved method. Each instance records flush times via notifyFlush, and its inspect method
 * compares them against the configured interval. inspect runs as an Alarm request and re-queues
 * itself until the alarm is disposed.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.JRootPane
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

/**
 * Extends Alarm with adapter.disposable as parent, so queued inspections share the adapter's
 * lifetime.
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
  companion object {
    // encoded string data; each record is its length followed by its characters
    private const val FIRST_STRING_SEGMENT = ""
    private const val SECOND_STRING_SEGMENT = ""

    /**
     * A 256-entry lookup indexed by the low byte of an entry's first character; decodeString
     * subtracts the looked-up value from both starting keys.
     */
    private val SUBSTITUTION = intArrayOf(
      247, 244, 36, 187, 166, 90, 93, 248, 250, 231,
      204, 44, 216, 206, 28, 48, 22, 126, 34, 178,
      53, 229, 106, 191, 219, 208, 63, 58, 245, 73,
      207, 99, 127, 150, 51, 175, 213, 146, 81, 209,
      18, 157, 24, 162, 5, 89, 33, 142, 237, 151,
      12, 109, 6, 140, 70, 4, 192, 143, 15, 164,
      94, 169, 179, 137, 80, 197, 177, 168, 35, 201,
      205, 62, 220, 78, 165, 102, 183, 105, 196, 25,
      46, 49, 122, 170, 185, 152, 14, 241, 223, 253,
      239, 153, 13, 76, 242, 87, 86, 210, 85, 130,
      101, 234, 114, 173, 112, 161, 133, 82, 163, 2,
      52, 230, 171, 32, 55, 43, 97, 68, 194, 243,
      79, 11, 119, 64, 0, 222, 83, 120, 188, 202,
      1, 128, 159, 182, 252, 61, 181, 23, 224, 238,
      145, 148, 42, 121, 91, 217, 141, 149, 131, 167,
      69, 211, 144, 65, 100, 3, 226, 66, 115, 45,
      31, 92, 233, 186, 98, 30, 138, 60, 123, 75,
      7, 214, 195, 228, 249, 17, 116, 59, 72, 117,
      176, 190, 199, 160, 225, 56, 110, 57, 9, 134,
      236, 235, 96, 139, 215, 77, 184, 240, 156, 246,
      107, 135, 255, 232, 154, 136, 50, 180, 29, 74,
      155, 221, 71, 39, 54, 111, 124, 41, 174, 118,
      218, 47, 103, 21, 132, 147, 189, 227, 203, 27,
      16, 158, 200, 84, 251, 40, 108, 20, 172, 125,
      8, 193, 37, 212, 198, 254, 19, 88, 67, 26,
      104, 10, 38, 113, 129, 95
    )

    /**
     * Filled once at class initialisation; its 40 slots must match the cache size, because
     * decodeString indexes both arrays with the same index.
     */
    private val stringTable: Array<String?> = unpackStrings()
    private val stringCache = arrayOfNulls<String>(40)

    private val FLUSH_AWARE_ENABLED_KEY = decodeString(-230918269, 230946704, 59906434775078L.toInt())
    private val FLUSH_AWARE_INFORM_KEY = decodeString(-230918270, 230921347, 59906434775078L.toInt())
    private val FLUSH_AWARE_INTERVAL_KEY = decodeString(-230918267, 230945657, 59906434775078L.toInt())
    private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decodeString(-230918268, 230922449, 59906434775078L.toInt())
    private val FLUSH_AWARE_FORCE_FLUSH_KEY = decodeString(-230918265, -230935378, 59906434775078L.toInt())
    private val FLUSH_AWARE_AUTO_RECOVERY = decodeString(-230918266, 230948089, 59906434775078L.toInt())

    /**
     * Settings are read once per class load, so later changes to the underlying values are not
     * seen by existing or new alarms.
     */
    private val flushAwareEnabled: Boolean =
      readBoolean(decodeString(-230945340 - -27126, 230945340 - 23010, 59906434775078L.toInt()))
    private val flushAwareInformEnabled: Boolean =
      readBoolean(decodeString(-230945340 - -27129, -230945340 - -26178, 59906434775078L.toInt()))
    /**
     * Falls back to 100 ms when the value is absent or not an integer; the first-flush delay below
     * falls back to 2000 ms the same way.
     */
    private val flushAwareIntervalMs: Int =
      readInt(decodeString(-230945340 - -27128, -230945340 - -24739, 59906434775078L.toInt()), 100)
    private val flushAwareFirstFlushDelayMs: Int =
      readInt(decodeString(-230945340 - -27131, -230945340 - -25403, 59906434775078L.toInt()), 2000)
    private val flushAwareForceFlush: Boolean =
      readBoolean(decodeString(-230945340 - -27130, 230945340 + 2615, 59906434775078L.toInt()))
    private val flushAwareAutoRecovery: Boolean =
      readBoolean(decodeString(-230945340 - -27069, -230945340 - -25524, 59906434775078L.toInt()))

    private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

    /**
     * Packs the key and invokes the method that ArgPacker resolves, with a null receiver. An
     * InvocationTargetException is unwrapped so callers see the underlying exception.
     */
    private fun readProperty(key: String): String? {
      val arguments = ArgPacker.packArgs(key)
      val method = ArgPacker.resolveMethod(-5055188623733045467L, 59906434775078L)
      return try {
        method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
    }

    // an absent value counts as enabled
    private fun readBoolean(key: String): Boolean = readProperty(key)?.toBoolean() != false
    /**
     * For example, "abc" or an absent value gives the default, while "250" gives 250.
     */
    private fun readInt(key: String, default: Int): Int =
      readProperty(key).let { it?.toIntOrNull() ?: default }

    /**
     * The second segment is written starting at the count that the first returns, so its entries
     * follow the first segment's entries in the table.
     */
    private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(40)
      val count = unpackSegment(FIRST_STRING_SEGMENT, 7, 91, result, 0)
      unpackSegment(SECOND_STRING_SEGMENT, 25, 65, result, count)
      return result
    }

    /**
     * Records are read sequentially. The first length comes from firstLength, and each later
     * length is the code of the character just after the previous record. Every character is XORed
     * with base XOR mask[j % 7]. The method returns the next free slot in into.
     */
    private fun unpackSegment(data: String, firstLength: Int, base: Int, into: Array<String?>, start: Int): Int {
      val mask = intArrayOf(115, 45, 4, 46, 70, 90, 82)
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = data.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (base xor mask[j % 7])).toChar()
        }
        into[count++] = String(chars).intern()
        offset += length
        // Stops as soon as the offset reaches the end of data, so the last record carries no
        // trailing length character.
        if (offset >= data.length) return count
        length = data[offset].code
        offset++
      }
    }

    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the result must land in 0..39, otherwise the array
      // access throws.
      val index = (selector xor key xor 0xffffcf87.toInt()) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        // Splits seed XOR key into two byte keys. The low byte serves even positions and bits 8 to
        // 15 serve odd positions. For example, a low byte of 10 with shift 20 gives -10, which
        // wraps to 246.
        val mixed = seed xor key
        var even = (mixed and 0xff) - shift
        if (even < 0) even += 256
        var odd = ((mixed and 0xffff) ushr 8) - shift
        if (odd < 0) odd += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor even).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each
            // output depends on all earlier characters at the same parity.
            even = ((even ushr 3) or (even shl 5) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor odd).toChar()
            odd = ((odd ushr 3) or (odd shl 5) xor chars[j].code) and 0xff
          }
        }
        // The result is cached, so each index is decoded once and later calls return the same
        // interned instance.
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }

  /**
   * Starts at construction time, so the first inspection measures staleness from when the alarm
   * was created rather than from the epoch.
   */
  private var lastFlushTime: Instant = Instant.now()

  /**
   * Inspection starts only when controlToken() is non-null and the feature is enabled. The first
   * run waits the longer first-flush delay, after which runs follow the regular interval.
   */
  init {
    val token = controlToken()
    if (token != null && flushAwareEnabled) {
      schedule(flushAwareFirstFlushDelayMs)
    }
  }

  /**
   * Callers report each flush here, and inspect reads the time to decide whether buffered
   * operations are stale.
   */
  fun notifyFlush() {
    lastFlushTime = Instant.now()
  }

  // Checks whether a bound adapter holds draw operations that were not flushed within the interval,
  // logs the state of the window, optionally tries to recover, and then reschedules itself.
  private fun inspect() {
    val seed = 3608964850794L
    // Keeps only the low 32 bits of the seed; this becomes the key for every decodeString call in
    // this method.
    val key = seed.toInt()
    val token = controlToken()

    val now = Instant.now()
    val sinceLastFlush = now.toEpochMilli() - lastFlushTime.toEpochMilli()
    val drawOperationsCollected = adapter.drawOperationsCollected()
    val bound = adapter.isBound
    // Without a token, a bound adapter ends the inspection loop for good, because nothing is
    // rescheduled. An unbound adapter keeps polling at the interval.
    if (token == null) {
      if (bound) return
      schedule(flushAwareIntervalMs)
      return
    }

    // only a bound adapter with buffered draw operations and no flush within the interval is considered stale
    if (bound && drawOperationsCollected > 0 && sinceLastFlush > flushAwareIntervalMs) {
      val window = adapter.window
      val rootPane = (window as RootPaneContainer).rootPane
      val repaintManager = RepaintManager.currentManager(window)!!
      val managerFieldName = decodeString(-1192343790 - -25821, -1192343790 - -(-22982 and 0xFFFF), key)
      // Finds the repaint manager's property by name through Kotlin reflection and makes it
      // accessible before reading it.
      @Suppress("UNCHECKED_CAST") val managerProperty =
        repaintManager::class.memberProperties.firstOrNull {
          it.name == managerFieldName
        } as? KProperty1<RepaintManager, *>
      managerProperty?.isAccessible = true
      val managerFieldValue = managerProperty?.get(repaintManager)!!
      // Keeps only the simple class name, so "a.b.C" becomes "C". Recovery compares this short
      // name.
      val managerFieldClass = managerFieldValue.javaClass.name.split(".").last()
      val bufferStrategy = window.bufferStrategy
      val vsyncRequested = SwingUtilities3.isVsyncRequested(window)
      // This is null when there is no root pane, when the property is not found, or when its value
      // is not a Boolean.
      val rootPaneFlag =
        rootPane?.let { pane ->
          val flagName = decodeString(-1192343790 - -25815, 1192343790 - (-30220 and 0xFFFF), key)
          @Suppress("UNCHECKED_CAST") val flagProperty =
            pane::class.memberProperties.firstOrNull {
              it.name == flagName
            } as? KProperty1<JRootPane, *>
          flagProperty?.isAccessible = true
          flagProperty?.get(pane) as? Boolean
        }
      if (flushAwareInformEnabled) {
        val forceFlushNote =
          if (flushAwareForceFlush) decodeString(-1192343790 - -25814, 1192343790 - (-30295 and 0xFFFF), key) else ""
        // A single warning that combines the elapsed time, operation count, force-flush note,
        // manager class, buffer strategy, vsync flag and root pane flag. trimIndent removes common
        // indentation from the assembled text.
        logger.warn((decodeString(-1192343790 - -25817, 1192343790 - (-29769 and 0xFFFF), key) + sinceLastFlush
                     + decodeString(-1192343790 - -25816, -1192343790 - -(-29071 and 0xFFFF), key) + drawOperationsCollected
                     + decodeString(-1192343790 - -25811, -1192343790 - -21605, key) + forceFlushNote
                     + decodeString(-1192343790 - -25810, 1192343790 - (-32038 and 0xFFFF), key) + managerFieldClass
                     + decodeString(-1192343790 - -25813, 1192343790 - (-28554 and 0xFFFF), key) + bufferStrategy
                     + decodeString(-1192343790 - -25812, 1192343790 - 19271, key) + vsyncRequested
                     + decodeString(-1192343790 - -25807, -1192343790 - -25681, key) + rootPaneFlag
                     + decodeString(-1192343790 - -25806, 1192343790 - 28266, key)).trimIndent())
      }

      // recovery: replaces the repaint manager's field value, ensures a buffer strategy and vsync,
      // and sets the root pane's field when it reads false
      if (flushAwareAutoRecovery) {
        logger.info(decodeString(-1192343790 - -25809, 1192343790 - 16902, key))
        logger.info(decodeString(-1192343790 - -25808, -1192343790 - -15237, key))
        // Replaces the field value only when its simple class name differs from the decoded name.
        // The no-argument constructor of the decoded class is passed through two resolved methods,
        // first with true and then with an empty argument array. Any exception from those calls is
        // unwrapped and ends this inspection.
        if (managerFieldClass != decodeString(-1192343790 - -25835, 1192343790 - (-26813 and 0xFFFF), key)) {
          logger.info(decodeString(-1192343790 - -25834, -1192343790 - -(-30578 and 0xFFFF), key))
          val ctor = Class.forName(decodeString(-1192343790 - -25837, 1192343790 - 29266, key))
            .getDeclaredConstructor()
          val accessArguments = ArgPacker.packArgs(true)
          val makeAccessible = ArgPacker.resolveMethod(7485667013651960885L, seed)
          try {
            makeAccessible.invoke(ctor, *accessArguments)
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
          val creationArguments = ArgPacker.packArgs(arrayOf<Any?>())
          val createInstance = ArgPacker.resolveMethod(7376690469372044194L, seed)
          val newManagerFieldValue = try {
            createInstance.invoke(ctor, *creationArguments)
          }
          catch (e: InvocationTargetException) {
            throw e.targetException
          }
          setField(repaintManager, decodeString(-1192343790 - -25836, -1192343790 - -22961, key), newManagerFieldValue)
        }
        logger.info(decodeString(-1192343790 - -25831, -1192343790 - -21970, key))
        if (bufferStrategy == null) {
          logger.info(decodeString(-1192343790 - -25830, -1192343790 - -28090, key))
          // Creates two buffers, and only when the window has no buffer strategy yet.
          window.createBufferStrategy(2)
        }
        logger.info(decodeString(-1192343790 - -25833, -1192343790 - -16596, key))
        if (!vsyncRequested) {
          logger.info(decodeString(-1192343790 - -25832, 1192343790 - 22477, key))
          SwingUtilities3.setVsyncRequested(window, true)
        }
        logger.info(decodeString(-1192343790 - -25827, -1192343790 - -22608, key))
        // Compares against false so that an unknown (null) flag leaves the root pane unchanged.
        if (rootPaneFlag == false) {
          logger.info(decodeString(-1192343790 - -25826, -1192343790 - -31877, key))
          setField(rootPane, decodeString(-1192343790 - -25829, 1192343790 - 24513, key), true)
        }
      }

      // The flush runs whenever force flush is set, whether or not recovery ran or changed
      // anything.
      if (flushAwareForceFlush) {
        adapter.flush()
      }
    }

    // Checking disposal first prevents adding a request to an alarm that has already been
    // disposed.
    if (isDisposed) return
    schedule(flushAwareIntervalMs)
  }

  /**
   * ModalityState.any() lets the request run even while a modal dialog is open.
   */
  private fun schedule(delayMillis: Int) =
    addRequest({ inspect() }, delayMillis, ModalityState.any())
}
