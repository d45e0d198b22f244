/*
 * Coordinates approval of one remote client session that may arrive over several wires, and
 * settles which wire carries it. Each confirmWire call records a wire, and the first call hands
 * stateFuture to the ConfirmationService. When that future yields a state, handleState picks a
 * winner and fills resultFuture, from which every caller's future derives its own
 * ConfirmationResult. The winning wire's confirmation events are then watched, and any event other
 * than connecting or connected ends the lifetime, which removes this handler from the service. Log
 * text is decoded lazily from a packed table in the companion object.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.wire.ConfirmationEvent
import com.jetbrains.rd.platform.codeWithMe.wire.ConfirmationResult
import com.jetbrains.rd.platform.codeWithMe.wire.ConnectedEvent
import com.jetbrains.rd.platform.codeWithMe.wire.ConnectingEvent
import com.jetbrains.rd.platform.codeWithMe.wire.Wire
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.bootstrap.ClientSessionManager
import com.jetbrains.rdserver.bootstrap.ConfirmationService
import java.time.Duration
import java.util.ArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

internal class WireConnectionHandler(private val confirmer: ConfirmationService,
                                     val info: ClientSessionManager,
                                     private val isServer: Boolean) {
  val remoteName : String = info.remoteName
  val localName : String = info.localName
  private val lifetime = LifetimeDefinition()
  /**
   * Filled by the ConfirmationService with the decision for this session; the init block reacts to
   * it through handleState.
   */
  private val stateFuture = CompletableFuture<ConfirmationState>()
  /**
   * Holds the winning wire and the decision; the wire is null after Declined or GuestLimitReached,
   * when no wire wins.
   */
  private val resultFuture = CompletableFuture<Pair<Wire?, ConfirmationState?>>()

  /**
   * Every wire offered through confirmWire, in arrival order; the first one wins when no wire was
   * made active.
   */
  private val pendingWires = ArrayList<Wire>()
  /**
   * Makes askForConfirmationIfNeeded run once per handler, however many wires arrive.
   */
  private val confirmationStarted = AtomicBoolean()
  /**
   * The first wire whose connection protocol is enabled; it takes precedence over pendingWires
   * when a winner is picked.
   */
  private var activeWire: Wire? = null

  init {
    stateFuture.thenAccept { handleState(it) }
    lifetime.onTermination {
      log.debug {
        decryptString(1821813978, -1821806809, 1821823901) + remoteName +
        decryptString(1821813979, -1821817377, 1821823901)
      }
      // Removal is posted to the application thread with invokeLater, so it runs after the
      // termination callback returns.
      application.invokeLater { confirmer.removeHandler(this) }
    }

    // Once a winner is known, its confirmation events are watched under this handler's lifetime;
    // without a wire or event flow the lifetime ends at once.
    resultFuture.handle { w, e -> adviseFlow(w, e) }
  }
  fun getConfirmer() = confirmer

  /**
   * Ending the lifetime stops the event subscription and removes this handler from the service.
   */
  fun close() {
    lifetime.terminate()
  }

  private fun completeWith(state: ConfirmationState) {
    // Both the immediate path in confirmWire and the delayed path in handleState can reach here,
    // so only the first call decides the winner.
    if (resultFuture.isDone) return

    // pendingWires has an entry here: stateFuture reaches the service only after a wire was added,
    // and the confirmWire path sets activeWire first.
    val winnerWire = activeWire ?: pendingWires.first()
    log.debug {
      decryptString(279877865, -279881040, 279898018) + winnerWire.name +
      decryptString(279877864, -279877179, 279898018) + remoteName
    }
    resultFuture.complete(Pair(winnerWire, state))
  }

  private fun requestConfirmation(clientInfo: ClientSessionManager, wire: Wire) {
    if (!confirmationStarted.compareAndSet(false, true)) {
      return
    }
    confirmer.askForConfirmationIfNeeded(remoteName, clientInfo, wire, stateFuture)
  }

  private fun shouldConfirm(wire: Wire): Boolean {
    // A wire without connection info or protocol never becomes the active wire.
    val protocol = wire.connectionInfo?.protocol ?: return false
    return protocol.isEnabled
  }

  fun confirmWire(wire: Wire, clientInfo: ClientSessionManager): CompletableFuture<ConfirmationResult> {

    // Only the first enabled-protocol wire becomes active; if the decision already came in, for
    // example during the two-second wait in handleState, the result is settled now with this wire.
    if (shouldConfirm(wire) && activeWire == null) {
      log.debug {
        decryptString(1122463664, -1122458089, 1122439423) + wire.name +
        decryptString(1122463665, -1122449283, 1122439423)
      }
      activeWire = wire
      if (stateFuture.isDone) {
        log.debug { decryptString(1122463678, 1122462128, 1122439423) + stateFuture.get() }
        completeWith(stateFuture.get())
      }
    }

    // The wire is recorded before confirmation starts, so a state cannot arrive while the list is
    // empty.
    synchronized(pendingWires) { pendingWires.add(wire) }
    log.debug {
      decryptString(1122463676, 1122454345, 1122439423) + wire.name +
      decryptString(1122463677, -1122451062, 1122439423) + remoteName
    }

    requestConfirmation(clientInfo, wire)

    // Each caller gets its own view of the shared result: with wires A and B where A wins with
    // Allowed, A's future yields ACCEPTED and B's yields DECLINED.
    return resultFuture.handle { result, e ->
      val (winnerWire, state) = result
      log.debug {
        decryptString(-388928571, 388945367, -388950883) + wire.name +
        decryptString(-388928570, -388934512, -388950883) + winnerWire?.name +
        decryptString(-388928569, -388933212, -388950883) + state
      }
      // A null winner means Declined or GuestLimitReached, so every wire receives that outcome
      // rather than DECLINED.
      val isActiveWire = winnerWire === wire || winnerWire == null
      log.debug { decryptString(-388928576, 388955576, -388950883) + isActiveWire }
      if (!isActiveWire) return@handle ConfirmationResult.DECLINED


      // state is non-null whenever resultFuture was completed by completeWith or handleState.
      when (state!!) {
        ConfirmationState.Allowed       -> ConfirmationResult.ACCEPTED
        ConfirmationState.RequiresPassword -> ConfirmationResult.PASSWORD_REQUIRED
        ConfirmationState.GuestLimitReached -> ConfirmationResult.GUEST_LIMIT_REACHED
        ConfirmationState.Declined      -> ConfirmationResult.USER_DECLINED
      }
    }
  }


  /**
   * Declined and GuestLimitReached finish without a winner; other states pick one, waiting two
   * seconds when no wire is active yet so that an enabled-protocol wire can still arrive and take
   * precedence.
   */
  private fun handleState(state: ConfirmationState?) {
    when (state) {
      ConfirmationState.Declined,
      ConfirmationState.GuestLimitReached -> resultFuture.complete(Pair(null, state))
      else -> {
        if (activeWire == null) {
          delayFuture(Duration.ofSeconds(2)).thenAccept { completeWith(state!!) }
        }
        else {
          completeWith(state!!)
        }
      }
    }
  }

  /**
   * Connecting and connected events leave the session open; any other event closes it through the
   * lifetime.
   */
  private fun onConfirmationResult(event: ConfirmationEvent) {
    when (event) {
      ConnectingEvent -> {}
      ConnectedEvent -> {}
      else -> lifetime.terminate()
    }
  }

  /**
   * With no winning wire, as after Declined, the lifetime ends, which also removes the handler
   * from the service.
   */
  private fun adviseFlow(pair: Pair<Wire?, ConfirmationState?>, e: Throwable?): Any {
    val wire = pair.first ?: return lifetime.terminate()
    val flow = wire.confirmationEvents ?: return lifetime.terminate()
    flow.advise(lifetime.lifetime, ::onConfirmationResult)
    return Unit
  }
  companion object {
    // Per-position XOR keys used when the encoded string table is unpacked
    private val TABLE_KEYS = intArrayOf(48, 93, 7, 101, 59, 32, 44)

    // Start values for the rolling keys, selected by the first character of an encoded string
    private val SEED_SHIFTS = intArrayOf(
      48, 229, 62, 65, 187, 24, 110, 228, 168, 203,
      85, 69, 0, 149, 113, 154, 171, 79, 175, 250,
      2, 58, 213, 45, 215, 165, 47, 190, 132, 169,
      162, 91, 251, 200, 234, 247, 54, 227, 147, 136,
      221, 29, 246, 143, 37, 34, 123, 11, 122, 127,
      28, 219, 41, 248, 178, 66, 179, 128, 186, 161,
      97, 104, 238, 23, 73, 96, 16, 53, 254, 55,
      63, 67, 242, 82, 216, 191, 244, 17, 210, 239,
      164, 1, 184, 137, 163, 22, 249, 188, 145, 222,
      26, 167, 212, 129, 52, 220, 180, 72, 20, 49,
      114, 19, 78, 74, 57, 90, 46, 117, 7, 236,
      158, 35, 230, 68, 30, 119, 197, 32, 202, 185,
      36, 112, 38, 237, 84, 207, 76, 33, 157, 50,
      181, 209, 100, 173, 235, 183, 233, 255, 195, 182,
      192, 13, 125, 166, 135, 75, 176, 60, 206, 120,
      9, 140, 31, 116, 172, 95, 71, 211, 5, 8,
      86, 56, 170, 44, 134, 10, 126, 156, 25, 88,
      70, 189, 217, 241, 194, 201, 6, 232, 138, 108,
      193, 89, 51, 198, 214, 121, 224, 177, 131, 155,
      150, 196, 40, 124, 133, 107, 102, 12, 204, 151,
      139, 243, 159, 21, 105, 225, 199, 208, 226, 59,
      39, 130, 80, 103, 14, 61, 253, 115, 231, 252,
      64, 218, 92, 101, 3, 118, 240, 141, 81, 15,
      106, 94, 174, 42, 223, 205, 142, 144, 87, 153,
      77, 93, 160, 245, 4, 152, 99, 43, 109, 146,
      111, 27, 18, 148, 83, 98)

    // Log messages are kept encoded and decoded on first use
    private val encryptedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded messages, indexed like encryptedStrings; each slot is filled once and then
     * reused.
     */
    private val decryptedStrings = arrayOfNulls<String>(22)
    private val log = Logger.getInstance(WireConnectionHandler::class.java)

    /**
     * Two blocks fill the 22 slots in order; the second starts at the count returned by the first.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(22)
      val count = unpackBlock("", '\u0011'.code, 40, strings, 0)
      unpackBlock("", '$'.code, 44, strings, count)
      return strings
    }

    // Each block is a sequence of chunks, every chunk preceded by its length
    private fun unpackBlock(data: String, firstLength: Int, blockKey: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = -1
      while (true) {
        pos++
        val chars = data.substring(pos, pos + length).toCharArray()
        var i = 0
        do {
          // Each character is XORed with the block key combined with a position key; TABLE_KEYS
          // repeats every seven characters, so positions 0 and 7 share a key.
          chars[i] = (chars[i].code xor (blockKey xor TABLE_KEYS[i % 7])).toChar()
          i++
        } while (i < chars.size)
        target[count++] = String(chars).intern()
        pos += length
        // Reaching the end of data ends the block; otherwise the character after a chunk gives the
        // next chunk's length, and pos++ steps past it.
        if (pos >= data.length) return count
        length = data[pos].code
      }
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // id and key select the table slot, while seed combined with key yields the two starting
      // keys.
      val index = (id xor key xor 0x7f49) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The first encoded character, reduced to its low byte, picks the shift subtracted from
        // both starting keys.
        val shift = SEED_SHIFTS[chars[0].code and 0xff]
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        // Wraps into 0..255: a low byte of 10 with shift 48 gives -38, then 218.
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character the key is rotated right three bits within a byte and mixed
            // with the decoded character, so key 1 rotates to 32; even and odd positions keep
            // separate keys.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
