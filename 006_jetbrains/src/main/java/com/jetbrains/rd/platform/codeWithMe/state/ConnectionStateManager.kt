/*
 * Tracks a connection's state as a shared flow and checks each requested change against a fixed
 * transition table before applying it. publishState puts a requested state on a private event
 * flow. A coroutine started in the constructor reads each event, compares it with the current
 * state from awaitState and, if isTransitionAllowed accepts it, emits it to the state flow. A
 * second coroutine collects the state flow and hands every state, starting with NotConnected, to
 * the subclass's handleStateChange. Log and error texts are built from a string table that the
 * companion unpacks once and decodeString decodes lazily.
 */
package com.jetbrains.rd.platform.codeWithMe.state

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Closed
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Connecting
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Declined
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Faulted
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.NotConnected
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind.Terminated
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Subclasses supply logTag, handleStateChange and terminate. Both collector coroutines run in
 * scope, so cancelling scope stops all state processing.
 */
abstract class ConnectionStateManager(
  protected val scope: CoroutineScope,
) {
  abstract val logTag: String
  /**
   * Runs on the state collector coroutine once for each state the flow delivers, including the
   * initial NotConnected. States are handled in sequence, so a handler that suspends delays the
   * next state.
   */
  abstract suspend fun handleStateChange(state: ConnectionStateKind)
  abstract suspend fun terminate(exitCode: Int, message: String?)

  /**
   * With replay 1, only the latest state is kept, so awaitState and new collectors see the current
   * one. tryEmit in apply succeeds because there are no subscribers yet, which puts NotConnected
   * in the replay cache before either coroutine starts.
   */
  protected val mutableStateFlow: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow<ConnectionStateKind>(replay, bufferCapacity).apply {
    tryEmit(defaultState)
  }

  /**
   * Read-only view: outside code can observe states, but only this class emits them.
   */
  val stateFlow: SharedFlow<ConnectionStateKind>
    get() = mutableStateFlow.asSharedFlow()

  /**
   * Holds requested states that have not been checked yet. Besides the replayed entry it buffers
   * up to 10 more before emit in publishState has to wait for the collector.
   */
  private val eventFlow: MutableSharedFlow<ConnectionStateKind> = MutableSharedFlow(replay, bufferCapacity)

  init {
    // Applies published events that form an allowed transition
    scope.launch {
      // Events are handled one at a time in publish order. emit stores a state in the replay cache
      // before returning, so each check sees the result of the previously accepted event.
      eventFlow.collect { newState ->
        if (isTransitionAllowed(awaitState(), newState)) {
          mutableStateFlow.emit(newState)
        }
      }
    }

    // Forwards every state to the subclass handler
    scope.launch {
      mutableStateFlow.collect { state ->
        handleStateChange(state)
      }
    }
  }

  /**
   * first() on a replaying flow returns the latest cached value at once. It would suspend only on
   * an empty cache, which the seeded NotConnected prevents.
   */
  suspend fun awaitState(): ConnectionStateKind = mutableStateFlow.first()

  /**
   * Returns true to apply the new state or false to ignore it, or throws for forbidden pairs.
   */
  private fun isTransitionAllowed(oldState: ConnectionStateKind, newState: ConnectionStateKind): Boolean = with(logger) {
    // The message joins logTag, two decoded table entries and both states. The debug lambda only
    // runs when debug logging is enabled, so decoding is skipped otherwise.
    logger.debug { "$logTag${decodeString(-1538734808, -1538752335, 1538743806)}$oldState${decodeString(-1538734807, 1538735562, 1538743806)}$newState" }

    // A request for the state already held returns false. Any request for NotConnected, and any
    // request to leave Terminated, throws. Every other pair returns true, some only after
    // logUnexpectedTransition records it. For example, Closed to Connecting is accepted silently,
    // while Closed to Faulted is logged and still accepted.
    when (oldState) {
      is NotConnected -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwNotConnectedTransition(oldState, newState)
        //endregion

        is Connecting -> true
        is Connected -> logUnexpectedTransition(oldState, newState)
        is Faulted -> logUnexpectedTransition(oldState, newState)
        is Closed -> logUnexpectedTransition(oldState, newState)
        is Declined -> logUnexpectedTransition(oldState, newState)
        is Terminated -> logUnexpectedTransition(oldState, newState)
      }
      is Connecting -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwNotConnectedTransition(oldState, newState)
        //endregion

        is Connecting -> false // Duplicate transition state
        is Connected -> true
        is Faulted -> true
        is Closed -> true
        is Declined -> true
        is Terminated -> true
      }
      is Connected -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwNotConnectedTransition(oldState, newState)
        //endregion

        is Connecting -> logUnexpectedTransition(oldState, newState)
        is Connected -> false // Duplicate transition state
        is Faulted -> true
        is Closed -> true
        is Declined -> true
        is Terminated -> true
      }
      is Faulted -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwNotConnectedTransition(oldState, newState)
        //endregion

        is Connecting -> true
        is Connected -> logUnexpectedTransition(oldState, newState)
        is Faulted -> false // Duplicate transition state
        is Closed -> logUnexpectedTransition(oldState, newState)
        is Declined -> logUnexpectedTransition(oldState, newState)
        is Terminated -> true
      }
      is Closed -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwNotConnectedTransition(oldState, newState)
        //endregion

        is Connecting -> true
        is Connected -> logUnexpectedTransition(oldState, newState)
        is Faulted -> logUnexpectedTransition(oldState, newState)
        is Closed -> false // Duplicate transition state
        is Declined -> logUnexpectedTransition(oldState, newState)
        is Terminated -> true
      }
      is Declined -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwNotConnectedTransition(oldState, newState)
        //endregion

        is Connecting -> true
        is Connected -> logUnexpectedTransition(oldState, newState)
        is Faulted -> logUnexpectedTransition(oldState, newState)
        is Closed -> logUnexpectedTransition(oldState, newState)
        is Declined -> false // Duplicate transition state
        is Terminated -> true
      }
      is Terminated -> when (newState) {
        //region Edge cases that should not happen
        is NotConnected -> throwTerminatedTransition(oldState, newState)
        is Connecting -> throwTerminatedTransition(oldState, newState)
        is Connected -> throwTerminatedTransition(oldState, newState)
        is Faulted -> throwTerminatedTransition(oldState, newState)
        is Closed -> throwTerminatedTransition(oldState, newState)
        is Declined -> throwTerminatedTransition(oldState, newState)
        //endregion

        is Terminated -> false // Duplicate transition state
      }
    }
  }

  /**
   * The Nothing return type lets this call stand as a Boolean branch of the when. Here error is
   * Kotlin's top-level function, so it throws IllegalStateException out of the event collector,
   * ending that coroutine.
   */
  private fun throwNotConnectedTransition(oldState: ConnectionStateKind, newState: NotConnected): Nothing {
    error("${decodeString(2045263109, 2045247897, -2045270571)}$oldState${decodeString(2045263108, -2045250579, -2045270571)}$newState")
  }

  private fun logUnexpectedTransition(oldState: ConnectionStateKind, newState: ConnectionStateKind): Boolean = with(logger) {
    // Inside with(logger), error resolves to the Logger member error(String), which logs instead
    // of throwing. The call therefore falls through to the true below and the transition is still
    // applied.
    error("${decodeString(1192107511, -1192114451, -1192131291)}$oldState${decodeString(1192107508, -1192111331, -1192131291)}$newState")
    true
  }

  /**
   * The Terminated parameter type limits callers to the Terminated branch. Like
   * throwNotConnectedTransition, it throws from inside the event collector.
   */
  private fun throwTerminatedTransition(oldState: Terminated, newState: ConnectionStateKind): Nothing {
    // Terminated is a terminal-state and should not be able to enter any other states
    error("${decodeString(1471317391, -1471342954, -1471341220)}$oldState${decodeString(1471317389, -1471329436, -1471341220)}$newState")
  }

  /**
   * Only queues the request; it is checked and applied later on the collector coroutine. The
   * current state may not have changed when this returns, so a caller that needs the outcome has
   * to observe stateFlow.
   */
  suspend fun publishState(state: ConnectionStateKind) {
    logger.debug { "$logTag${decodeString(-1422183451, 1422193883, 1422175024)}$state" }

    // Suspends only while the event buffer is full.
    eventFlow.emit(state)
  }

  companion object {
    /**
     * Used by both the state flow and the event flow.
     */
    private const val replay = 1

    private const val bufferCapacity = 10

    /**
     * Filled once by the init block below, one entry per unpacked segment.
     */
    private val encodedStrings: Array<String?>
    /**
     * Same size as encodedStrings; decodeString fills each slot on first use.
     */
    private val decodedStrings: Array<String?>

    // Unpacks the encoded string table from its packed literals
    init {
      // Nine slots, and count advances once per segment, so the two literals together must hold at
      // most nine segments.
      val strings = arrayOfNulls<String>(9)
      var count = 0
      var packed = ""
      var packedLength = packed.length
      // Only the first segment's length is given here; each later length is read from the
      // character right after the previous segment.
      var segmentLength = 14
      var offset = -1
      var key = 47
      var secondPass = false
      while (true) {
        // Steps past the length character. Starting at -1 makes the first segment begin at index
        // 0.
        offset++
        val chars = packed.substring(offset, offset + segmentLength).toCharArray()
        var i = 0
        do {
          // Each character is XORed with key xor one of seven masks, chosen by position mod 7. For
          // example, positions 1 and 8 both use the second mask.
          val mask = when (i % 7) {
            0 -> 51
            1 -> 39
            2 -> 6
            3 -> 55
            4 -> 79
            5 -> 126
            else -> 10
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        } while (i < chars.size)
        // Stores the unpacked segment in the next free slot.
        strings[count++] = String(chars).intern()
        offset += segmentLength
        // If characters remain, the character at offset gives the next segment's length, and the
        // loop goes on.
        if (offset < packedLength) {
          segmentLength = packed[offset].code
          continue
        }
        // Stops after the second literal is used up. After the first literal, it switches to the
        // second with its own key and first length and restarts at offset -1.
        if (secondPass) break
        packed = ""
        packedLength = packed.length
        segmentLength = '"'.code
        offset = -1
        key = 61
        secondPass = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(9)
    }

    /**
     * Companion initializers run in declaration order. The init block above does not use logger,
     * so declaring it later is fine.
     */
    private val logger: Logger = Logger.getInstance(Companion::class.java)

    /**
     * The state the state flow is seeded with at construction.
     */
    private val defaultState: ConnectionStateKind = NotConnected

    // Decodes an entry of the string table on first use and caches it
    private fun decodeString(id: Int, key: Int, salt: Int): String {
      // The index is the low 16 bits of id xor salt xor a constant. Together, the three arguments
      // at a call site select one table entry.
      val index = (id xor salt xor 0xffff98d4.toInt()) and 0xffff
      // Decodes each entry only once; later calls return the cached string.
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The seed comes from a 256-entry substitution table indexed by the low byte of the first
        // character. That first character is then decoded along with the rest.
        val seed = when (chars[0].code and 0xff) {
          0 -> 188
          1 -> 214
          2 -> 70
          3 -> 82
          4 -> 128
          5 -> 110
          6 -> 204
          7 -> 137
          8 -> 151
          9 -> 164
          10 -> 59
          11 -> 38
          12 -> 106
          13 -> 142
          14 -> 166
          15 -> 6
          16 -> 154
          17 -> 219
          18 -> 160
          19 -> 113
          20 -> 236
          21 -> 62
          22 -> 8
          23 -> 72
          24 -> 95
          25 -> 42
          26 -> 21
          27 -> 64
          28 -> 247
          29 -> 15
          30 -> 242
          31 -> 205
          32 -> 138
          33 -> 92
          34 -> 217
          35 -> 178
          36 -> 222
          37 -> 192
          38 -> 191
          39 -> 53
          40 -> 246
          41 -> 156
          42 -> 80
          43 -> 120
          44 -> 199
          45 -> 68
          46 -> 241
          47 -> 88
          48 -> 76
          49 -> 225
          50 -> 81
          51 -> 207
          52 -> 176
          53 -> 231
          54 -> 49
          55 -> 17
          56 -> 180
          57 -> 2
          58 -> 158
          59 -> 112
          60 -> 254
          61 -> 23
          62 -> 161
          63 -> 74
          64 -> 73
          65 -> 40
          66 -> 131
          67 -> 136
          68 -> 52
          69 -> 87
          70 -> 69
          71 -> 210
          72 -> 14
          73 -> 221
          74 -> 105
          75 -> 94
          76 -> 47
          77 -> 12
          78 -> 98
          79 -> 149
          80 -> 79
          81 -> 20
          82 -> 90
          83 -> 97
          84 -> 157
          85 -> 240
          86 -> 162
          87 -> 99
          88 -> 115
          89 -> 134
          90 -> 148
          91 -> 255
          92 -> 182
          93 -> 189
          94 -> 201
          95 -> 9
          96 -> 155
          97 -> 33
          98 -> 89
          99 -> 175
          100 -> 84
          101 -> 121
          102 -> 153
          103 -> 232
          104 -> 32
          105 -> 211
          106 -> 30
          107 -> 248
          108 -> 45
          109 -> 19
          110 -> 111
          111 -> 133
          112 -> 223
          113 -> 107
          114 -> 250
          115 -> 170
          116 -> 56
          117 -> 96
          118 -> 117
          119 -> 195
          120 -> 66
          121 -> 224
          122 -> 251
          123 -> 51
          124 -> 78
          125 -> 187
          126 -> 186
          127 -> 16
          128 -> 58
          129 -> 209
          130 -> 18
          131 -> 193
          132 -> 206
          133 -> 243
          134 -> 172
          135 -> 196
          136 -> 132
          137 -> 13
          138 -> 233
          139 -> 126
          140 -> 173
          141 -> 77
          142 -> 140
          143 -> 145
          144 -> 39
          145 -> 229
          146 -> 129
          147 -> 0
          148 -> 83
          149 -> 102
          150 -> 55
          151 -> 185
          152 -> 218
          153 -> 25
          154 -> 181
          155 -> 127
          156 -> 28
          157 -> 200
          158 -> 168
          159 -> 202
          160 -> 212
          161 -> 123
          162 -> 198
          163 -> 100
          164 -> 44
          165 -> 146
          166 -> 37
          167 -> 215
          168 -> 244
          169 -> 194
          170 -> 46
          171 -> 124
          172 -> 11
          173 -> 34
          174 -> 10
          175 -> 139
          176 -> 213
          177 -> 122
          178 -> 234
          179 -> 93
          180 -> 130
          181 -> 29
          182 -> 141
          183 -> 152
          184 -> 125
          185 -> 169
          186 -> 4
          187 -> 65
          188 -> 31
          189 -> 57
          190 -> 184
          191 -> 183
          192 -> 104
          193 -> 54
          194 -> 103
          195 -> 249
          196 -> 7
          197 -> 1
          198 -> 24
          199 -> 239
          200 -> 119
          201 -> 63
          202 -> 67
          203 -> 85
          204 -> 5
          205 -> 48
          206 -> 50
          207 -> 253
          208 -> 179
          209 -> 60
          210 -> 118
          211 -> 71
          212 -> 228
          213 -> 150
          214 -> 114
          215 -> 144
          216 -> 116
          217 -> 230
          218 -> 101
          219 -> 216
          220 -> 43
          221 -> 165
          222 -> 235
          223 -> 86
          224 -> 226
          225 -> 203
          226 -> 220
          227 -> 167
          228 -> 163
          229 -> 91
          230 -> 197
          231 -> 171
          232 -> 75
          233 -> 238
          234 -> 61
          235 -> 36
          236 -> 190
          237 -> 22
          238 -> 41
          239 -> 147
          240 -> 245
          241 -> 109
          242 -> 252
          243 -> 159
          244 -> 208
          245 -> 237
          246 -> 3
          247 -> 27
          248 -> 177
          249 -> 26
          250 -> 108
          251 -> 35
          252 -> 227
          253 -> 143
          254 -> 174
          else -> 135
        }
        // The low byte of key xor salt starts the even-position key, and the next byte starts the
        // odd-position key. Each is reduced by seed modulo 256; for example, a byte of 10 with
        // seed 20 gives -10, wrapped to 246.
        val mixed = key xor salt
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate rolling keys, so each decoded character depends on
        // all earlier characters of the same parity.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each character, the key is rotated right by 3 within 8 bits and then XORed
            // with the decoded character. For example, a key of 1 rotates to 32 before the XOR.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning makes repeated lookups of one entry return the same String instance.
        decodedStrings[index] = String(chars).intern()
      }
      // Non-null because the slot was filled above or on an earlier call.
      return decodedStrings[index]!!
    }
  }
}
