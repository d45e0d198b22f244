/*
 * Serves console filter requests from the protocol's filter provider model for one client project
 * session. It runs the platform's stack-trace and console filters over text sent by the client and
 * returns highlighter and hyperlink models, and it later resolves a clicked hyperlink back to its
 * navigation target. Both requests go through calculateItems, which builds a read-only document
 * and a composite filter for the requested kind; createModel then turns each result item into a
 * protocol model. Work runs in non-blocking read actions on the application executor and expires
 * with the service lifetime. Navigation recomputes the filter results instead of storing them, so
 * it relies on the same text producing the same items.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.getProtocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

internal class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {

  /**
   * Binding runs on the UI thread within the service lifetime, so both handlers stop when the
   * service is disposed.
   */
  init {
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  /**
   * Incremented once for each result item that applyFilter turns into a model. These ids are what
   * the client sends back with a navigate request.
   */
  private var idCounter: Long = 0

  internal fun bindWithModel() {
    val model = getProtocolModel(session).filterProviderModel

    // The client sends back the text, the kind and the hyperlink model it received. Items are
    // recalculated, and each one is rebuilt with the received hyperlink's own id, so the id cannot
    // cause a mismatch and the other fields decide equality. The first match's hyperlinkInfo
    // navigates on the UI thread. If nothing matches, or the match has no hyperlinkInfo, nothing
    // happens.
    model.navigate.advise(serviceLifetime) { context ->
      ReadAction.nonBlocking<Filter.ResultItem?> {
        calculateItems(context.text, context.filterKind)
          .firstOrNull { createModel(it, context.hyperlink.id) == context.hyperlink }
      }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .finishOnUiThread(ModalityState.any()) { it?.hyperlinkInfo?.navigate(session.project) }
        .submit(AppExecutorUtil.getAppExecutorService())
    }

    // The handler returns the RdTask at once. The background read action fills it in when the
    // filters finish.
    model.applyFilter.set { _, context ->
      val taskResult = RdTask<List<FilterHighlighterModelBase>>()
      ReadAction.nonBlocking {
        val items =
          runCatching {
            calculateItems(context.text, context.filterKind).mapNotNull { createModel(it, idCounter++) }
          }
            .getOrLogException(LOG) ?: emptyList()

        taskResult.set(items)
      }
        .expireWhen { serviceLifetime.isNotAlive }
        .withDocumentsCommitted(session.project)
        .submit(AppExecutorUtil.getAppExecutorService())
      taskResult
    }
  }

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    val resultItems = mutableListOf<Filter.ResultItem>()
    // The text is wrapped in a read-only document so that line offsets can be computed and heavy
    // filters, which take a Document, can run on it.
    val doc = DocumentImpl(text, true).also { it.setReadOnly(true) }
    val lineCount = doc.lineCount
    val filter = createFilter(filterKind)

    for (lineNum in 0 until lineCount) {
      val lineStartOffset: Int = doc.getLineStartOffset(lineNum)
      val line = EditorHyperlinkSupport.getLineText(doc, lineNum, true)

      filter.applyFilter(line, lineStartOffset + line.length)?.let { resultItems += it.resultItems }
    }

    if (!filter.shouldRunHeavy()) return resultItems

    filter.applyHeavyFilter(doc, 0, 0) { additionalHighlight ->
      resultItems += additionalHighlight.resultItems
    }

    return resultItems
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project
    return CompositeFilter(project, buildList {
      // All selects both groups. StackTrace selects only the stack-trace analysis extensions, and
      // Console selects only the console filter providers' default filters. Any other kind yields
      // a composite with no filters.
      val requireStackTrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
      if (requireStackTrace) {
        addAll(AnalyzeStacktraceUtil.EP_NAME.getExtensions(project))
      }

      val requireConsole = filterKind == FilterKind.Console || filterKind == FilterKind.All
      if (requireConsole) {
        ConsoleFilterProvider.FILTER_PROVIDERS.extensionList.forEach {
          addAll(it.getDefaultFilters(project).asIterable())
        }
      }
    })
  }

  private fun createModel(resultItem: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    // A result with followed-hyperlink attributes uses the followed-hyperlink key. Otherwise the
    // key comes from tryRecoverKey over the global scheme and the item's highlight attributes, and
    // it may be null.
    val key = when {
      resultItem.followedHyperlinkAttributes != null -> CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      else -> tryRecoverKey(EditorColorsManager.getInstance().globalScheme, resultItem.highlightAttributes)
    }

    val hyperlinkInfo = resultItem.hyperlinkInfo
    return if (hyperlinkInfo == null) {
      // A plain highlight needs a key. Without one it is logged and returns null, which mapNotNull
      // in applyFilter drops. In navigate a null never equals the hyperlink, so such items are
      // skipped.
      if (key == null) {
        LOG.warn(decodeString(-1697225430 - -11669, -1697225430 - -9245, 8918949877330L.toInt()) + resultItem.highlightAttributes)
        null
      }
      else {
        FilterHighlighterModel(key.toModel(),
                               id,
                               BackendHighlighterRegistrationsHost.createDefaultProperties(key),
                               resultItem.highlightStartOffset,
                               resultItem.highlightEndOffset)
      }
    }
    else {
      // includeInOccurenceNavigation is deprecated on HyperlinkInfo but is still passed on to the
      // client.
      @Suppress("DEPRECATION")
      val includeInOcurenceNavigation = hyperlinkInfo.includeInOccurenceNavigation()
      // Hyperlinks always get a model, falling back to the default hyperlink key when no key was
      // found.
      val keyBase = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
      FilterHyperlinkModel(
        includeInOcurenceNavigation,
        keyBase.toModel(),
        id,
        BackendHighlighterRegistrationsHost.createDefaultProperties(keyBase),
        resultItem.highlightStartOffset,
        resultItem.highlightEndOffset
      )
    }
  }

  companion object {
    private val LOG = Logger.getInstance(BackendConsoleFilterHost::class.java)

    private const val FIRST_ENCODED_BLOB = ""
    private const val SECOND_ENCODED_BLOB = ""

    // Encoded string table, decoded from the two blobs on first use
    private val encodedStrings: List<String> by lazy {
      val strings = ArrayList<String>()
      // Segments from both blobs are appended in order into one list, so entries from the second
      // blob follow the first blob's entries.
      decodeSegments(FIRST_ENCODED_BLOB, 7, 93, strings)
      decodeSegments(SECOND_ENCODED_BLOB, 19, 52, strings)
      strings
    }

    /**
     * One cache cell per table entry. decodeString fills a cell the first time its slot is
     * requested and returns the cached value afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(11)

    // Splits a blob into segments (each later segment is prefixed by its length) and unmasks every segment
    private fun decodeSegments(blob: String, firstLength: Int, key: Int, target: MutableList<String>) {
      var offset = 0
      var length = firstLength
      while (true) {
        // The first segment's length comes from the caller. Each later length is read from the
        // single char at the current offset, which is then skipped.
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (j in chars.indices) {
          // Each char is XORed with the key combined with a mask that repeats every seven
          // positions.
          chars[j] = (chars[j].code xor (key xor segmentMask(j % 7))).toChar()
        }
        target += String(chars).intern()
        offset += length
        // The loop stops once the offset reaches or passes the end of the blob.
        if (offset >= blob.length) return
        length = blob[offset].code
        offset++
      }
    }

    /**
     * Returns the mask for a position 0..6 within the seven-char cycle.
     */
    private fun segmentMask(position: Int): Int = when (position) {
      0 -> 115
      1 -> 62
      2 -> 111
      3 -> 47
      4 -> 38
      5 -> 69
      else -> 83
    }

    // Decodes an entry of the string table; results are cached per slot
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      // The slot is mixed from the index and the salt and cut to 16 bits. The same arguments
      // always yield the same slot, so repeated calls return the cached string.
      val slot = (index xor salt xor 0x44e8) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot].toCharArray()
      // The first char's low byte picks a shift from substitutionKey. The shift is subtracted from
      // the low and high bytes of seed xor salt, and each result is wrapped into 0..255, giving
      // separate keys for even and odd positions.
      val shift = substitutionKey(chars[0].code and 0xff)
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each char, its parity's key is rotated right by three bits within a byte and
          // XORed with the decoded char. Each output therefore depends on all earlier chars of the
          // same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }

    /**
     * Maps a byte value to another byte; 255 and any value outside 0..254 fall to the else branch.
     */
    private fun substitutionKey(value: Int): Int = when (value) {
      0 -> 149
      1 -> 92
      2 -> 22
      3 -> 244
      4 -> 182
      5 -> 207
      6 -> 62
      7 -> 97
      8 -> 191
      9 -> 240
      10 -> 225
      11 -> 58
      12 -> 130
      13 -> 167
      14 -> 175
      15 -> 159
      16 -> 10
      17 -> 124
      18 -> 68
      19 -> 4
      20 -> 89
      21 -> 118
      22 -> 120
      23 -> 128
      24 -> 116
      25 -> 214
      26 -> 56
      27 -> 209
      28 -> 39
      29 -> 106
      30 -> 28
      31 -> 174
      32 -> 148
      33 -> 15
      34 -> 138
      35 -> 55
      36 -> 74
      37 -> 44
      38 -> 162
      39 -> 203
      40 -> 196
      41 -> 81
      42 -> 6
      43 -> 131
      44 -> 48
      45 -> 227
      46 -> 102
      47 -> 45
      48 -> 183
      49 -> 173
      50 -> 82
      51 -> 237
      52 -> 156
      53 -> 73
      54 -> 234
      55 -> 169
      56 -> 52
      57 -> 218
      58 -> 232
      59 -> 17
      60 -> 0
      61 -> 2
      62 -> 231
      63 -> 98
      64 -> 255
      65 -> 35
      66 -> 190
      67 -> 188
      68 -> 170
      69 -> 139
      70 -> 19
      71 -> 36
      72 -> 21
      73 -> 246
      74 -> 32
      75 -> 87
      76 -> 83
      77 -> 75
      78 -> 18
      79 -> 65
      80 -> 216
      81 -> 59
      82 -> 107
      83 -> 206
      84 -> 153
      85 -> 222
      86 -> 93
      87 -> 213
      88 -> 14
      89 -> 241
      90 -> 145
      91 -> 172
      92 -> 251
      93 -> 94
      94 -> 66
      95 -> 25
      96 -> 151
      97 -> 114
      98 -> 229
      99 -> 95
      100 -> 193
      101 -> 11
      102 -> 88
      103 -> 152
      104 -> 76
      105 -> 110
      106 -> 63
      107 -> 109
      108 -> 181
      109 -> 135
      110 -> 205
      111 -> 211
      112 -> 54
      113 -> 16
      114 -> 33
      115 -> 253
      116 -> 238
      117 -> 122
      118 -> 217
      119 -> 23
      120 -> 46
      121 -> 254
      122 -> 57
      123 -> 85
      124 -> 127
      125 -> 192
      126 -> 187
      127 -> 208
      128 -> 220
      129 -> 164
      130 -> 41
      131 -> 146
      132 -> 252
      133 -> 200
      134 -> 180
      135 -> 108
      136 -> 1
      137 -> 199
      138 -> 105
      139 -> 3
      140 -> 230
      141 -> 189
      142 -> 80
      143 -> 78
      144 -> 219
      145 -> 70
      146 -> 242
      147 -> 157
      148 -> 20
      149 -> 69
      150 -> 61
      151 -> 154
      152 -> 31
      153 -> 100
      154 -> 40
      155 -> 179
      156 -> 91
      157 -> 202
      158 -> 117
      159 -> 184
      160 -> 115
      161 -> 101
      162 -> 71
      163 -> 5
      164 -> 144
      165 -> 84
      166 -> 223
      167 -> 133
      168 -> 212
      169 -> 137
      170 -> 129
      171 -> 228
      172 -> 9
      173 -> 7
      174 -> 29
      175 -> 111
      176 -> 243
      177 -> 38
      178 -> 210
      179 -> 143
      180 -> 186
      181 -> 123
      182 -> 24
      183 -> 13
      184 -> 142
      185 -> 224
      186 -> 104
      187 -> 37
      188 -> 34
      189 -> 245
      190 -> 43
      191 -> 171
      192 -> 134
      193 -> 185
      194 -> 239
      195 -> 250
      196 -> 112
      197 -> 166
      198 -> 125
      199 -> 215
      200 -> 42
      201 -> 176
      202 -> 47
      203 -> 30
      204 -> 53
      205 -> 136
      206 -> 26
      207 -> 60
      208 -> 27
      209 -> 96
      210 -> 99
      211 -> 150
      212 -> 132
      213 -> 198
      214 -> 147
      215 -> 201
      216 -> 194
      217 -> 221
      218 -> 90
      219 -> 103
      220 -> 236
      221 -> 158
      222 -> 113
      223 -> 155
      224 -> 247
      225 -> 50
      226 -> 86
      227 -> 160
      228 -> 51
      229 -> 249
      230 -> 72
      231 -> 8
      232 -> 67
      233 -> 235
      234 -> 141
      235 -> 195
      236 -> 204
      237 -> 177
      238 -> 226
      239 -> 49
      240 -> 161
      241 -> 64
      242 -> 233
      243 -> 126
      244 -> 12
      245 -> 248
      246 -> 163
      247 -> 168
      248 -> 178
      249 -> 197
      250 -> 165
      251 -> 79
      252 -> 77
      253 -> 140
      254 -> 121
      else -> 119
    }
  }
}
