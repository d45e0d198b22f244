/*
 * Routes mod commands through the standard executor, but filters out command kinds that a guest
 * client of a shared session cannot run. Both entry points first decide whether the caller is a
 * guest. They use the editor's client id when one is given and the current client id otherwise,
 * and non-guest callers pass straight through. For a guest, the command tree is checked
 * recursively, and an unsupported command is swapped for one shared error command before it
 * reaches the superclass. The companion holds a string table that is unpacked once at class load
 * and decoded lazily per slot; it supplies the bundle message key and the registry key.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeWithMe.ClientId
import com.intellij.lang.impl.modcommand.ModCommandExecutorImpl
import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModChooseAction
import com.intellij.modcommand.ModChooseMember
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModCopyToClipboard
import com.intellij.modcommand.ModCreateFile
import com.intellij.modcommand.ModDeleteFile
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.modcommand.ModHighlight
import com.intellij.modcommand.ModNavigate
import com.intellij.modcommand.ModNothing
import com.intellij.modcommand.ModOpenUrl
import com.intellij.modcommand.ModShowConflicts
import com.intellij.modcommand.ModStartRename
import com.intellij.modcommand.ModStartTemplate
import com.intellij.modcommand.ModUpdateFileText
import com.intellij.modcommand.ModUpdateReferences
import com.intellij.modcommand.ModUpdateSystemOptions
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.editor.ClientEditorManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rdserver.SplitBackendBundle

/**
 * Only the interactive and batch entry points are overridden, so all other executor behaviour is
 * inherited unchanged.
 */
internal class RemoteModCommandExecutor : ModCommandExecutorImpl() {
  /** Error command executed instead of a command that is not available on guest. */
  private val commandIsNotAvailable = ModCommand.error(SplitBackendBundle.message(decryptString(2098390238, -2098389685, -2098381347)))

  /** Whether the registry allows showing a dialog for a command. */
  private val canShowDialog: Boolean
    get() = Registry.`is`(decryptString(1780488642, 1780491649, -1780498237))

  /**
   * The editor is forwarded to isGuest so that the check uses the client that owns this editor
   * rather than whichever client id is current on the calling thread.
   */
  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    // One unsupported leaf anywhere inside a composite replaces the whole command with the error,
    // so none of its parts run. ModChooseMember and ModShowConflicts pass here only while the
    // registry flag is on. The superclass is called exactly once on either branch.
    if (!isGuest(editor) || isAvailableForInteractive(command)) super.executeInteractively(context, command, editor) else super.executeInteractively(context, commandIsNotAvailable, editor)
  }

  /** Checks that the [command] type is supported on guest.
   * Otherwise, an error is executed instead.
   */
  private fun isAvailableForInteractive(command: ModCommand): Boolean =
    when (command) {
      /* composite is supported if all its commands are */
      is ModCompositeCommand -> {
        // Recursion handles nested composites. An empty composite is accepted, because all on an
        // empty collection returns true.
        command.commands().all { isAvailableForInteractive(it) }
      }

      /* basic supported types */
      is ModOpenUrl,
      is ModCopyToClipboard,
      is ModCreateFile,
      is ModDeleteFile,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences,
      is ModChooseAction,
      is ModDisplayMessage,
      is ModHighlight,
      is ModStartRename,
      is ModNavigate,
      is ModNothing,
      -> true

      /* not supported */
      is ModUpdateSystemOptions,
        -> false

      /* types that show a dialog */
      is ModChooseMember,
      is ModShowConflicts,
      -> canShowDialog

    }

  /**
   * Batch mode has no editor, so the guest check falls back to the current client id. Unlike the
   * interactive path, ModChooseMember and ModShowConflicts are accepted here regardless of the
   * registry flag.
   */
  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult =
    if (!isGuest()) {
      // Non-guest callers get the inherited batch behaviour and its result unmodified.
      super.executeInBatch(context, command)
    }
    else {
      // The whole tree must pass: a single ModUpdateSystemOptions at any depth rejects it.
      if (isAvailableForBatch(command)) {
        super.executeInBatch(context, command)
      }
      else {
        // The caller receives the batch result of the error command, not of the original command.
        super.executeInBatch(context, commandIsNotAvailable)
      }
    }

  /**
   * Checks that the [command] type is supported on guest in batch mode.
   */
  private fun isAvailableForBatch(command: ModCommand): Boolean =
    when (command) {
      /* composite is supported if all its commands are */
      is ModCompositeCommand -> {
        // Same recursion as the interactive check, but each child is judged by the batch rules.
        command.commands().all { isAvailableForBatch(it) }
      }

      /* basic supported types */
      is ModChooseMember,
      is ModOpenUrl,
      is ModCopyToClipboard,
      is ModCreateFile,
      is ModDeleteFile,
      is ModStartTemplate,
      is ModUpdateFileText,
      is ModUpdateReferences,
      is ModStartRename,
      is ModChooseAction,
      is ModDisplayMessage,
      is ModHighlight,
      is ModShowConflicts,
      is ModNavigate,
      is ModNothing,
      -> true

      /* not supported */
      is ModUpdateSystemOptions,
      -> false

    }

  /**
   * Returns false when no app session exists for the resolved client id, so such callers are
   * treated like non-guests and pass through unfiltered.
   */
  private fun isGuest(editor: Editor? = null): Boolean =
    ClientSessionsManager.getAppSession(editor?.let { ClientEditorManager.getClientId(it) } ?: ClientId.current)?.isGuest ?: false

  /**
   * The table is filled once during class initialisation; decryptString then fills the cache one
   * slot at a time.
   */
  companion object {
    /**
     * Raw table entries indexed by slot, sized for eleven entries.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded entries at the same slots; a null slot means that entry has not been
     * decoded yet.
     */
    private val decryptedStrings: Array<String?>

    /* unpacks the string table from its encoded blobs */
    init {
      // count is the next free slot. The table is fixed at eleven, so both blobs together must
      // yield at most eleven segments.
      val strings = arrayOfNulls<String>(11)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // Only the first segment's length is given here; each later length is read from the
      // character just before that segment. For example, a first segment of 26 characters spans
      // offsets 0 to 25, and the character at 26 holds the next length.
      var segmentLength = 26
      var offset = -1
      var xorKey = 74
      var secondBlob = false
      while (true) {
        offset += 1
        // offset has just moved past the length character, or from -1 to 0 for the first segment.
        val chars = blob.substring(offset, offset + segmentLength).toCharArray()
        var index = 0
        do {
          // The per-character key repeats every seven positions within the segment and is combined
          // with the current blob's xorKey.
          val key = when (index % 7) {
            0 -> 66
            1 -> 23
            2 -> 117
            3 -> 89
            4 -> 52
            5 -> 37
            else -> 116
          }
          // XOR is its own inverse, so applying the same combined key restores each character.
          chars[index] = (chars[index].code xor (xorKey xor key)).toChar()
          index += 1
        } while (index < chars.size)
        // Interning makes equal table strings share one instance.
        strings[count++] = String(chars).intern()
        offset += segmentLength
        // More data remains, so the character at offset gives the next segment's length, and
        // continue skips past it.
        if (offset < blobLength) {
          segmentLength = blob[offset].code
          continue
        }
        // After the second blob is consumed the loop ends. Otherwise the code switches to the
        // second blob, which has its own first segment length and xorKey, and the secondBlob flag
        // prevents a third pass.
        if (secondBlob) break
        blob = ""
        blobLength = blob.length
        segmentLength = 19
        offset = -1
        xorKey = 96
        secondBlob = true
      }
      // The cache starts all null and has the same size as the raw table, so the slots line up.
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(11)
    }

    /* decodes a string from the table on first use and caches it */
    private fun decryptString(index: Int, key: Int, salt: Int): String {
      // Only the low 16 bits of index xor salt xor the constant choose the slot, and key plays no
      // part in that choice. Callers must pass values whose slot is below eleven, or the array
      // access throws.
      val slot = (index xor salt xor 0xffffd903.toInt()) and 0xffff
      // Each slot is decoded once; later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first raw character selects a shift from a 256-entry substitution
        // table. It is read before any character is changed.
        val shift = when (chars[0].code and 0xff) {
          0 -> 176
          1 -> 153
          2 -> 97
          3 -> 160
          4 -> 217
          5 -> 252
          6 -> 175
          7 -> 184
          8 -> 77
          9 -> 129
          10 -> 65
          11 -> 194
          12 -> 149
          13 -> 82
          14 -> 156
          15 -> 117
          16 -> 10
          17 -> 73
          18 -> 102
          19 -> 6
          20 -> 198
          21 -> 127
          22 -> 57
          23 -> 166
          24 -> 12
          25 -> 91
          26 -> 187
          27 -> 220
          28 -> 180
          29 -> 249
          30 -> 115
          31 -> 136
          32 -> 150
          33 -> 143
          34 -> 213
          35 -> 183
          36 -> 7
          37 -> 239
          38 -> 247
          39 -> 224
          40 -> 169
          41 -> 47
          42 -> 69
          43 -> 108
          44 -> 230
          45 -> 105
          46 -> 15
          47 -> 61
          48 -> 164
          49 -> 110
          50 -> 182
          51 -> 134
          52 -> 163
          53 -> 233
          54 -> 201
          55 -> 141
          56 -> 172
          57 -> 80
          58 -> 101
          59 -> 148
          60 -> 67
          61 -> 145
          62 -> 18
          63 -> 48
          64 -> 155
          65 -> 32
          66 -> 107
          67 -> 228
          68 -> 197
          69 -> 104
          70 -> 185
          71 -> 139
          72 -> 79
          73 -> 161
          74 -> 64
          75 -> 214
          76 -> 199
          77 -> 208
          78 -> 33
          79 -> 37
          80 -> 206
          81 -> 128
          82 -> 49
          83 -> 94
          84 -> 200
          85 -> 167
          86 -> 43
          87 -> 114
          88 -> 89
          89 -> 171
          90 -> 223
          91 -> 204
          92 -> 205
          93 -> 174
          94 -> 75
          95 -> 255
          96 -> 54
          97 -> 50
          98 -> 170
          99 -> 248
          100 -> 93
          101 -> 46
          102 -> 31
          103 -> 2
          104 -> 147
          105 -> 112
          106 -> 133
          107 -> 52
          108 -> 8
          109 -> 59
          110 -> 5
          111 -> 122
          112 -> 98
          113 -> 254
          114 -> 19
          115 -> 126
          116 -> 106
          117 -> 44
          118 -> 16
          119 -> 140
          120 -> 11
          121 -> 152
          122 -> 9
          123 -> 81
          124 -> 99
          125 -> 226
          126 -> 36
          127 -> 30
          128 -> 113
          129 -> 121
          130 -> 74
          131 -> 103
          132 -> 78
          133 -> 96
          134 -> 120
          135 -> 41
          136 -> 246
          137 -> 39
          138 -> 238
          139 -> 232
          140 -> 190
          141 -> 87
          142 -> 219
          143 -> 70
          144 -> 56
          145 -> 116
          146 -> 146
          147 -> 188
          148 -> 68
          149 -> 245
          150 -> 162
          151 -> 211
          152 -> 131
          153 -> 241
          154 -> 111
          155 -> 203
          156 -> 123
          157 -> 234
          158 -> 237
          159 -> 159
          160 -> 240
          161 -> 210
          162 -> 192
          163 -> 250
          164 -> 209
          165 -> 38
          166 -> 60
          167 -> 195
          168 -> 28
          169 -> 118
          170 -> 196
          171 -> 76
          172 -> 29
          173 -> 92
          174 -> 229
          175 -> 231
          176 -> 243
          177 -> 24
          178 -> 71
          179 -> 207
          180 -> 27
          181 -> 191
          182 -> 178
          183 -> 53
          184 -> 222
          185 -> 35
          186 -> 251
          187 -> 168
          188 -> 186
          189 -> 202
          190 -> 45
          191 -> 62
          192 -> 130
          193 -> 235
          194 -> 221
          195 -> 253
          196 -> 95
          197 -> 216
          198 -> 4
          199 -> 85
          200 -> 42
          201 -> 1
          202 -> 66
          203 -> 63
          204 -> 13
          205 -> 157
          206 -> 34
          207 -> 212
          208 -> 236
          209 -> 25
          210 -> 21
          211 -> 173
          212 -> 177
          213 -> 151
          214 -> 51
          215 -> 26
          216 -> 135
          217 -> 58
          218 -> 0
          219 -> 144
          220 -> 23
          221 -> 142
          222 -> 100
          223 -> 86
          224 -> 227
          225 -> 218
          226 -> 20
          227 -> 137
          228 -> 90
          229 -> 22
          230 -> 124
          231 -> 138
          232 -> 158
          233 -> 17
          234 -> 3
          235 -> 119
          236 -> 125
          237 -> 244
          238 -> 14
          239 -> 181
          240 -> 55
          241 -> 193
          242 -> 72
          243 -> 189
          244 -> 109
          245 -> 225
          246 -> 84
          247 -> 242
          248 -> 132
          249 -> 154
          250 -> 215
          251 -> 179
          252 -> 40
          253 -> 83
          254 -> 165
          else -> 88
        }
        // key xor salt supplies two seed bytes: bits 0 to 7 start the even-position stream and
        // bits 8 to 15 start the odd one.
        val mixed = key xor salt
        // Subtraction wraps modulo 256. For example, a low byte of 10 with a shift of 176 gives 10
        // - 176 + 256 = 90.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // Masking to 16 bits and shifting right by 8 isolates the second byte before the same
        // wrapping subtraction.
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use two independent key streams.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within a byte and then mixed with the
            // just-decoded character, so each output depends on all earlier characters in its
            // stream. For example, a key of 1 rotates to 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            // The odd stream advances with the same rotate-and-mix step, driven by its own decoded
            // characters.
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded string is interned and cached, so every later lookup of this slot returns
        // the same instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      // The non-null assertion holds because the slot was either already cached or has just been
      // filled.
      return decryptedStrings[slot]!!
    }
  }
}
