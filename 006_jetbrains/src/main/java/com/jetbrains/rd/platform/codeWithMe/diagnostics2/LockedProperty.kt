/*
 * Holds a single ConnectionState behind a reentrant lock and lets it change only under fixed
 * transition rules, notifying subscribers after each accepted change. Writes from the value
 * setter, set and trySetValue all go through updateValue, which rejects forbidden transitions with
 * an exception and reports whether the stored value moved. Subscribers registered with advise get
 * the current value first and then later changes. Messages for rejected transitions come from a
 * lazily filled string table in the companion object.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics2

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class LockedProperty : IProperty<ConnectionState>, IPropertyViewWithFlow<ConnectionState> {
  private val lock = ReentrantLock()

  /**
   * Read without taking the lock; resetValue writes it back to ConnectionDefaults without firing
   * changeSignal, so subscribers are not told about a reset.
   */
  private var currentValue: ConnectionState = ConnectionDefaults

  private val changeSignal = Signal<ConnectionState>()
  override val change: ISource<ConnectionState> get() = changeSignal

  override fun set(newValue: ConnectionState) {
    value = newValue
  }

  override var value: ConnectionState
    get() = currentValue
    set(newValue) {
      // The signal fires outside the lock, after updateValue has released it, so handlers run
      // without holding it.
      if (updateValue(newValue)) {
        changeSignal.fire(newValue)
      }
    }

  // only changes the value while the current state is ConnectionDefaults or Unknown
  fun trySetValue(newValue: ConnectionState): Boolean {
    // The lock is reentrant, so updateValue can take it again inside this block, and no other
    // write can slip in between the state check and the update.
    val success = lock.withLock {
      when (value) {
        ConnectionDefaults, Unknown -> updateValue(newValue)
        else -> false
      }
    }
    // Fires with the requested value, which equals the stored one only when updateValue returned
    // true.
    if (success) changeSignal.fire(newValue)
    return success
  }

  fun setAndNotify(newValue: ConnectionState, onSuccess: () -> Unit) {
    // onSuccess runs on the calling thread, after subscribers to change have already been
    // notified.
    val success = trySetValue(newValue)
    if (success) onSuccess()
  }

  override fun asFlow(): Flow<ConnectionState> = ValueFlow(this)

  fun resetValue() {
    lock.withLock {
      currentValue = ConnectionDefaults
    }
  }

  // return true if value was changed
  private fun updateValue(newValue: ConnectionState): Boolean = lock.withLock {
    // This same key is passed to every decryptString call in this method.
    val key = 2708408713443L.toInt()
    // An equal value is a silent no-op, so setting ConnectionDefaults while already in
    // ConnectionDefaults returns false instead of failing the check below.
    if (currentValue == newValue) return@withLock false
    // Any other attempt to move back to ConnectionDefaults throws IllegalStateException; only
    // resetValue can restore it.
    check(newValue != ConnectionDefaults) {
      decryptString(-1715659460, 1715640273, key) + currentValue + decryptString(-1715659461, 1715647353, key)
    }
    // Only ConnectionDefaults and Unknown fall through to the assignment; each other branch either
    // returns false or throws.
    when (currentValue) {
      ConnectionDefaults -> Unit // value = newValue is performed after the when statement
      is Awaiting -> {
        // From Awaiting, moving to Awaiting or Connecting leaves the stored value unchanged, and
        // Disconnecting or Unknown throws.
        when (newValue) {
          is ConnectionDefaults -> error(decryptString(-1715659462, -1715662790, key))
          is Awaiting -> Unit // do nothing
          is Connecting -> Unit // do nothing
          is Disconnecting -> error(decryptString(-1715659463, -1715635616, key) + currentValue +
                                    decryptString(-1715659464, 1715645074, key) + newValue)
          is Unknown -> error(decryptString(-1715659465, -1715646105, key) + currentValue +
                              decryptString(-1715659466, 1715663937, key) + newValue)
        }
        // Even permitted targets return false here, so an Awaiting state is never replaced through
        // updateValue.
        return@withLock false
      }
      is Connecting -> {
        // From Connecting, any target other than Connecting throws.
        when (newValue) {
          is ConnectionDefaults -> error(decryptString(-1715659467, 1715661736, key))
          is Awaiting -> error(decryptString(-1715659465, -1715646105, key) + currentValue +
                               decryptString(-1715659466, 1715663937, key) + newValue)
          is Unknown -> error(decryptString(-1715659465, -1715646105, key) + currentValue +
                              decryptString(-1715659466, 1715663937, key) + newValue)
          is Disconnecting -> error(decryptString(-1715659465, -1715646105, key) + currentValue +
                                    decryptString(-1715659466, 1715663937, key) + newValue)
          is Connecting -> Unit // do nothing
        }
        return@withLock false
      }
      is Disconnecting -> {
        // From Disconnecting, Connecting and Disconnecting are accepted without effect, and
        // Awaiting or Unknown throws.
        when (newValue) {
          is ConnectionDefaults -> error(decryptString(-1715659467, 1715661736, key))
          is Awaiting -> error(decryptString(-1715659465, -1715646105, key) + currentValue +
                               decryptString(-1715659466, 1715663937, key) + newValue)
          is Connecting -> Unit // do nothing
          is Disconnecting -> Unit // do nothing
          is Unknown -> error(decryptString(-1715659465, -1715646105, key) + currentValue +
                              decryptString(-1715659466, 1715663937, key) + newValue)
        }
        return@withLock false
      }
      // Unknown accepts any target except ConnectionDefaults, for example Unknown to Connecting
      // stores Connecting and returns true.
      Unknown -> Unit // value = newValue is performed after the when statement
    }
    currentValue = newValue
    return@withLock true
  }

  override fun advise(lifetime: Lifetime, handler: (value: ConnectionState) -> Unit) {
    // A dead lifetime gets neither the initial value nor a subscription.
    if (!lifetime.isAlive) return
    // Holding the lock while replaying the current value and subscribing stops a concurrent
    // updateValue from slipping a change in between.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  companion object {
    // still starting or connected: not closed and not failed
    fun isActive(property: LockedProperty): Boolean = property.value !is Disconnecting

    /**
     * True exactly when the stored state is Connecting.
     */
    fun isConnected(property: LockedProperty): Boolean = property.value is Connecting

    // substitution table used to derive the per-string keys
    private val KEY_TABLE = intArrayOf(
      155, 162, 73, 123, 142, 127, 221, 147, 215, 47,
      188, 62, 244, 183, 24, 13, 45, 141, 64, 49,
      117, 130, 114, 59, 102, 153, 60, 38, 77, 252,
      219, 34, 132, 118, 9, 197, 81, 160, 250, 228,
      119, 3, 234, 145, 25, 181, 182, 43, 237, 207,
      88, 152, 191, 14, 150, 57, 133, 120, 239, 227,
      233, 17, 0, 54, 109, 15, 1, 231, 112, 193,
      209, 10, 134, 140, 76, 39, 213, 229, 158, 31,
      170, 230, 222, 41, 26, 35, 121, 139, 16, 69,
      199, 115, 30, 144, 79, 171, 72, 7, 151, 106,
      137, 226, 22, 211, 200, 103, 110, 224, 48, 98,
      125, 190, 21, 104, 8, 83, 196, 52, 138, 176,
      201, 192, 89, 111, 116, 253, 100, 242, 2, 216,
      154, 23, 101, 113, 78, 241, 223, 159, 247, 164,
      238, 218, 186, 20, 91, 97, 146, 37, 225, 248,
      157, 203, 184, 84, 5, 18, 56, 82, 92, 187,
      163, 189, 136, 131, 27, 42, 232, 167, 75, 124,
      4, 12, 175, 255, 235, 172, 90, 236, 99, 86,
      40, 95, 198, 214, 6, 58, 46, 168, 195, 179,
      68, 85, 246, 108, 135, 36, 212, 105, 185, 249,
      71, 128, 169, 243, 217, 180, 251, 55, 107, 80,
      53, 19, 177, 148, 126, 50, 166, 143, 245, 87,
      254, 61, 11, 161, 63, 32, 178, 122, 202, 165,
      28, 94, 194, 70, 208, 206, 220, 74, 93, 67,
      44, 156, 33, 210, 240, 65, 205, 29, 96, 66,
      204, 129, 51, 149, 174, 173
    )

    /**
     * Filled once by init, indexed by the value decryptString derives from id and key.
     */
    private val encodedStrings: Array<String?>
    /**
     * Starts all null; each slot is filled on its first request and then reused.
     */
    private val decodedStrings: Array<String?>

    // unpacks the length-prefixed string table in two parts with different xor keys
    init {
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 8
      var position = -1
      var xorKey = 24
      var secondPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var j = 0
        do {
          val mask = when (j % 7) {
            0 -> 127
            1 -> 67
            2 -> 10
            3 -> 50
            4 -> 105
            5 -> 14
            else -> 42
          }
          chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
          j++
        } while (j < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = 8
        position = -1
        xorKey = 74
        secondPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(13)
    }

    // decodes a table entry on first use and caches it
    private fun decryptString(id: Int, salt: Int, key: Int): String {
      // The low 16 bits of id, key and a fixed constant, XORed together, select the table slot.
      val index = (id xor key xor 0x5ddc) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first stored char, reduced to a byte, picks an offset from KEY_TABLE that is taken
        // off both starting keys.
        val shift = KEY_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        // The low byte of salt xor key gives the key for even positions and the next byte the key
        // for odd positions, each wrapped into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Each key changes after every use, rotated right by three bits and mixed with the char it
        // just produced, so every char depends on the ones before it at the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Caching here means later calls with the same id return the stored string without
        // decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
