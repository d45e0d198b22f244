/*
 * Represents one remote file on the client as a flat VirtualFile with no parent and no children,
 * whose metadata arrives as RdFileProperties, either at construction or later. Getters such as
 * getName, getPath and getLength read through the properties getter, which waits up to TIMEOUT for
 * fileProperties to be set by another thread. updateProperties is the entry point for new
 * metadata: when the name or writable flag changes, it stores the new properties inside a write
 * action bracketed by VFS change events. Most methods skip their normal path whenever
 * ThinClientVirtualFileManager.getControlToken() returns non-null. Log texts come from a string
 * table in the companion that is decoded lazily.
 */
package com.jetbrains.thinclient.fs

import com.intellij.ide.actions.SplitAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.impl.EditorHistoryManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.VirtualFileWithAssignedFileType
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.rd.lang.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

class ThinClientVirtualFile internal constructor(
  private val vfs: ThinClientVirtualFileSystem,
  override val fileId: RdFileId,
  fileProperties: RdFileProperties? = null,
) : VirtualFile(),
  IProtocolVirtualFile,
  EditorHistoryManager.IncludeInEditorHistoryFile,
  VirtualFileWithAssignedFileType {

  /**
   * Volatile so that the waiting loop in tryGetProperties sees a value written by another thread
   * through internalUpdateProperties; null means metadata has not arrived yet.
   */
  @Volatile private var fileProperties: RdFileProperties? = fileProperties
  /**
   * Stays true until the first internalUpdateProperties call; until then isValid reports true
   * without looking at fileProperties.
   */
  @Volatile private var initialIsValid: Boolean = true
  /**
   * Holds the content that came with the constructor's properties so contentsToByteArray can hand
   * it out once after fileProperties stops carrying content.
   */
  @Volatile private var initialContent = AtomicReference<ByteArray?>(fileProperties?.content)

  /**
   * Waits for fileProperties to become non-null or for timeout milliseconds to pass, then returns
   * it; on timeout it logs an error naming the timeout and fileId and returns null.
   */
  private fun tryGetProperties(timeout: Long = TIMEOUT): RdFileProperties? {
    val key = 67246514342314L
    fun currentTime(): Long {
      val args = ArgPacker.packArgs()
      // The clock is resolved through ArgPacker and invoked reflectively; its difference is
      // compared with the timeout in nanoseconds below.
      val method = ArgPacker.resolveMethod(-8643236381673823846L, key)
      return try {
        method.invoke(null, *args) as Long
      } catch (e: InvocationTargetException) {
        // Rethrows the exception from the invoked method itself rather than the reflection
        // wrapper.
        throw e.targetException
      }
    }

    val startTime = currentTime()
    val timeoutDuration = Duration.ofMillis(timeout)
    // Lifetime.Eternal stays alive, so the loop ends only when properties arrive or the timeout
    // passes.
    val lt = Lifetime.Eternal
    var spins = 0L
    while (fileProperties == null && lt.isAlive) {
      val now = currentTime()
      val elapsed = (now - startTime)
      if (elapsed > timeoutDuration.toNanos()) break
      // The first 100 passes only yield; after that the loop sleeps spins/100 ms, so pass 101
      // sleeps 1 ms, pass 250 sleeps 2 ms, and the backoff keeps growing while waiting.
      if (spins++ < 100) Thread.yield() else Thread.sleep(spins / 100)
    }
    return fileProperties ?: run {
      LOG.error(decryptString(211415910 + 1488, 211415910 - 10668, key.toInt()) + timeout +
                decryptString(211415910 + 1483, 211415910 - 11428, key.toInt()) + fileId)
      null
    }
  }

  /**
   * Used by every getter that needs metadata; when properties do not arrive within TIMEOUT, or a
   * control token is present, it throws a RuntimeException ending with fileId instead of returning
   * null.
   */
  private val properties: RdFileProperties
    get() {
      val key = 104962242130335L
      if (ThinClientVirtualFileManager.getControlToken() == null) tryGetProperties(TIMEOUT)?.let { return it }
      throw RuntimeException(decryptString(1831310040 + (-20947).toChar().code, 1831310040 + (-28623).toChar().code, key.toInt()) + fileId)
    }

  /**
   * Stores the properties only when no control token is present, but always updates the split flag
   * and marks the file as past its initial state.
   */
  private fun internalUpdateProperties(properties: RdFileProperties?) {
    val key = 106061400294833L
    if (ThinClientVirtualFileManager.getControlToken() == null) {
      if (LOG.isTraceEnabled) {
        LOG.trace(decryptString(1477945320 - (-3392).toChar().code, -1477945320 - -(-12840).toChar().code, key.toInt()) + fileId +
                  decryptString(1477945320 - (-3393).toChar().code, -1477945320 - -(-16449).toChar().code, key.toInt()) + properties +
                  decryptString(1477945320 - (-3390).toChar().code, -1477945320 - -(-12391).toChar().code, key.toInt()) + fileProperties)
      }
      // Written before any caller returns, which releases threads spinning in tryGetProperties.
      this.fileProperties = properties
    }
    // Setting null removes the FORBID_TAB_SPLIT user data, so the flag is present only while the
    // properties explicitly forbid splitting.
    putUserData(
      SplitAction.FORBID_TAB_SPLIT, if (properties?.isSplitForbidden == true) true else null
    )
    // From here on isValid follows fileProperties.isValid instead of reporting true.
    initialIsValid = false
  }

  /**
   * Synchronized so that two updates cannot interleave between comparing the old properties and
   * storing the new ones.
   */
  @Synchronized
  internal fun updateProperties(properties: RdFileProperties?) {
    val key = 119743171150389L
    val controlToken = ThinClientVirtualFileManager.getControlToken()
    val publisher: BulkFileListener = application.messageBus
      .syncPublisher(VirtualFileManager.VFS_CHANGES)

    // Computed before storing because the comparison reads the current fileProperties; after
    // internalUpdateProperties, old and new would be the same object.
    val events = collectPropertyChangeEvents(properties)

    if (controlToken != null) return
    // With no name or writable change, listeners have nothing to hear, so the update is stored
    // directly, off the UI thread and without a write action.
    if (events.isEmpty()) {
      internalUpdateProperties(properties)
      return
    }

    if (controlToken != null) return
    if (LOG.isTraceEnabled) {
      LOG.trace(decryptString(-517071150 - -5070, -517071150 - 7073, key.toInt()) + fileId +
                decryptString(-517071150 - -5071, -517071150 - 6137, key.toInt()) + properties)
    }
    // VFS events must be published on the UI thread inside a write action, so the update runs
    // there and this call blocks until it finishes.
    UIUtil.invokeAndWaitIfNeeded(Runnable {
      val lambdaKey = 81720449042363L
      // Checked again because the token may have appeared while waiting for the UI thread.
      if (ThinClientVirtualFileManager.getControlToken() != null) return@Runnable
      if (LOG.isTraceEnabled) {
        LOG.trace(decryptString(106297770 + 32092, -106297770 - 21161, lambdaKey.toInt()) + fileId +
                  decryptString(106297770 + 32093, 106297770 + 16595, lambdaKey.toInt()) + properties)
      }

      application.runWriteAction {
        // before sees the old properties and after sees the new ones, because the store happens
        // between them.
        publisher.before(events)
        internalUpdateProperties(properties)
        publisher.after(events)
      }
    })
  }

  /**
   * Returns events only for changes in name and writable flag; when either the current or the new
   * properties are null, for example when metadata first arrives, the list is empty and no events
   * fire.
   */
  private fun collectPropertyChangeEvents(
    properties: RdFileProperties?,
  ): List<VFilePropertyChangeEvent> {
    val key = 6142604492093L
    val origin = fileProperties ?: return emptyList()
    val other = properties ?: return emptyList()

    val events = mutableListOf<VFilePropertyChangeEvent>()
    if (origin.name != other.name) {
      if (LOG.isDebugEnabled) {
        LOG.debug(decryptString(801230910 + 32112, 801230910 + 14329, key.toInt()) + url +
                  decryptString(801230910 + 32113, 801230910 + 17954, key.toInt()) + origin.name +
                  decryptString(801230910 + 32110, 801230910 + 24452, key.toInt()) + other.name, null)
      }
      // The event carries a null requestor, this file, a property name taken from the string
      // table, and the old and new names.
      events.add(
        VFilePropertyChangeEvent(
          null,
          this,
          decryptString(801230910 + 32111, -801230910 - 19004, key.toInt()),
          origin.name,
          other.name,
        )
      )
    }

    if (origin.isWritable != other.isWritable) {
      if (LOG.isDebugEnabled) {
        LOG.debug(decryptString(801230910 + 32116, 801230910 + 14805, key.toInt()) + url +
                  decryptString(801230910 + 32117, 801230910 + 18667, key.toInt()) + origin.isWritable +
                  decryptString(801230910 + 32114, -801230910 + -(-27587).toChar().code, key.toInt()) + other.isWritable, null)
      }
      events.add(
        VFilePropertyChangeEvent(
          null,
          this,
          decryptString(801230910 + 32115, 801230910 + (-30748).toChar().code, key.toInt()),
          origin.isWritable,
          other.isWritable,
        )
      )
    }

    // Read-only so the list handed to both before and after cannot be changed between them.
    return Collections.unmodifiableList(events)
  }

  override fun getName(): String {
    return properties.name
  }

  override fun getFileSystem(): ThinClientVirtualFileSystem {
    return vfs
  }

  override fun getPath(): String {
    return properties.path
  }

  override fun getUrl(): String {
    // Builds the URL from the file system's protocol and the remote path, so it also waits for
    // properties.
    return VirtualFileManager.constructUrl(vfs.protocol, properties.path)
  }

  /**
   * Waits only FAST_TIMEOUT (500 ms) and falls back to ThinClientFileType when properties do not
   * arrive, carry no file type, or fromModel maps it to null.
   */
  override fun getAssignedFileType(): FileType {
    if (ThinClientVirtualFileManager.getControlToken() == null) {
      tryGetProperties(FAST_TIMEOUT)?.let { props ->
        props.fileType?.let { fileType ->
          fileType.fromModel()?.let { return it }
        }
      }
    }

    return ThinClientFileType
  }

  /**
   * Tries, in order, the content of the current properties, then the one-time initial content, and
   * only then the file system's input stream.
   */
  override fun contentsToByteArray(): ByteArray {
    val key = 46815511955515L
    if (ThinClientVirtualFileManager.getControlToken() == null) {
      fileProperties?.content?.let { return it }
      // the content that came with the initial properties is handed out only once
      initialContent.getAndSet(null)?.let { return it }
    }

    // The Throwable records the caller's stack in the warning; the method does not fail but falls
    // back to a blocking stream read.
    LOG.warn(decryptString(368437770 - 12632, 368437770 - 16265, key.toInt()), Throwable())
    return inputStream.readAllBytes()
  }

  override fun getLength(): Long {
    return properties.length
  }

  override fun isWritable(): Boolean {
    return properties.isWritable
  }

  override fun isDirectory(): Boolean {
    return false
  }

  override fun isValid(): Boolean {
    // Reports true while no control token is present and no update has happened yet; afterwards a
    // null fileProperties counts as invalid.
    val isValid = if (ThinClientVirtualFileManager.getControlToken() == null && initialIsValid) true else fileProperties?.isValid
    return isValid ?: false
  }

  override fun getParent(): Nothing? {
    return null
  }

  override fun getChildren(): Array<VirtualFile> {
    return emptyArray()
  }

  /**
   * Mirrors the modification stamp of the cached Document, so without a cached document, or with a
   * control token present, it is 0.
   */
  override fun getModificationStamp(): Long {
    return if (ThinClientVirtualFileManager.getControlToken() != null) 0
    else FileDocumentManager.getInstance().getCachedDocument(this)?.modificationStamp
      ?: 0L
  }

  override fun getTimeStamp(): Long {
    return 0
  }

  override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {
  }

  /**
   * Only logs a warning; the name does not change.
   */
  override fun rename(requestor: Any, newName: String) {
    val key = 121137686068391L
    invalidOperation(decryptString(-1866567870 - -(-8992).toChar().code, 1866567870 - (-23634).toChar().code, key.toInt()))
  }

  /**
   * Content is always read through the file system by fileId, not from this object.
   */
  override fun getInputStream(): InputStream {
    return vfs.getInputStream(fileId)
  }

  override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
    throw UnsupportedOperationException()
  }

  /**
   * Like the other write paths, only logs; the content is not changed.
   */
  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long) {
    val key = 79762586163252L
    invalidOperation(decryptString(748540770 - (-21845).toChar().code, 748540770 - (-28903).toChar().code, key.toInt()))
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long, requestor: Any?) {
    val key = 58257987467697L
    invalidOperation(decryptString(1051050330 - 14378, -1051050330 - -8734, key.toInt()))
  }

  /**
   * Warns with the action text and this file's path; reading path goes through properties and so
   * may wait or throw.
   */
  private fun invalidOperation(action: String) {
    val key = 95935822709774L
    LOG.warn(decryptString(-861785250 - -304, -861785250 - -5205, key.toInt()) + action +
             decryptString(-861785250 - -339, 861785250 - 14975, key.toInt()) + path)
  }

  override fun toString(): String {
    val key = 89975642639688L
    val presentableUrl = presentableUrl
    return decryptString(372763080 - 11218, -372763080 - -8710, key.toInt()) + presentableUrl
  }

  companion object {
    /**
     * Both tables have 37 slots; the decoded table is filled lazily by decryptString.
     */
    private val encryptedStrings = arrayOfNulls<String>(37)
    private val decryptedStrings = arrayOfNulls<String>(37)

    /**
     * Runs before LOG is initialised; the second segment is stored from the index returned by the
     * first.
     */
    init {
      val count = unpackSegment("", 3, 119, 0)
      unpackSegment("", 18, 61, count)
    }

    private val LOG = Logger.getInstance(ThinClientVirtualFile::class.java)

    /**
     * Milliseconds for the properties getter; FAST_TIMEOUT is the shorter wait used for the file
     * type.
     */
    private const val TIMEOUT = 3000L
    private const val FAST_TIMEOUT = 500L

    // Splits a packed segment into length-prefixed entries and stores them from startIndex on
    private fun unpackSegment(data: String, firstLength: Int, key: Int, startIndex: Int): Int {
      // Returns the index after the last stored entry, so the next segment continues from there.
      var count = startIndex
      var offset = 0
      var chunkLength = firstLength
      while (true) {
        val chars = data.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          // The per-character mask cycles with period 7 and is combined with key by xor before
          // being applied.
          val mask = when (j % 7) {
            0 -> 64
            1 -> 1
            2 -> 98
            3 -> 5
            4 -> 33
            5 -> 90
            else -> 125
          }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset >= data.length) return count
        // Each following entry is prefixed by one char holding its length; the loop stops once
        // offset reaches the end of data.
        chunkLength = data[offset].code
        offset++
      }
    }

    // Decodes an entry of the string table on first use and caches it
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Both id and key feed the table index, and only the low 16 bits are kept.
      val index = (id xor key xor 0x709f) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte selects a shift from the table below; codes 255 and above
      // use the else branch.
      val shift = when (chars[0].code and 0xff) {
        0 -> 237
        1 -> 78
        2 -> 79
        3 -> 205
        4 -> 95
        5 -> 150
        6 -> 136
        7 -> 6
        8 -> 148
        9 -> 243
        10 -> 134
        11 -> 114
        12 -> 58
        13 -> 73
        14 -> 238
        15 -> 18
        16 -> 93
        17 -> 118
        18 -> 112
        19 -> 194
        20 -> 104
        21 -> 50
        22 -> 60
        23 -> 15
        24 -> 192
        25 -> 193
        26 -> 197
        27 -> 222
        28 -> 208
        29 -> 232
        30 -> 173
        31 -> 154
        32 -> 127
        33 -> 158
        34 -> 141
        35 -> 254
        36 -> 83
        37 -> 229
        38 -> 198
        39 -> 33
        40 -> 172
        41 -> 241
        42 -> 135
        43 -> 8
        44 -> 12
        45 -> 167
        46 -> 5
        47 -> 245
        48 -> 80
        49 -> 74
        50 -> 175
        51 -> 165
        52 -> 37
        53 -> 218
        54 -> 38
        55 -> 145
        56 -> 142
        57 -> 201
        58 -> 247
        59 -> 203
        60 -> 220
        61 -> 227
        62 -> 156
        63 -> 233
        64 -> 164
        65 -> 98
        66 -> 85
        67 -> 1
        68 -> 43
        69 -> 209
        70 -> 117
        71 -> 128
        72 -> 101
        73 -> 226
        74 -> 96
        75 -> 100
        76 -> 66
        77 -> 22
        78 -> 249
        79 -> 120
        80 -> 255
        81 -> 3
        82 -> 189
        83 -> 16
        84 -> 183
        85 -> 113
        86 -> 119
        87 -> 202
        88 -> 234
        89 -> 57
        90 -> 41
        91 -> 149
        92 -> 4
        93 -> 17
        94 -> 105
        95 -> 246
        96 -> 21
        97 -> 97
        98 -> 110
        99 -> 225
        100 -> 48
        101 -> 182
        102 -> 174
        103 -> 242
        104 -> 166
        105 -> 188
        106 -> 30
        107 -> 146
        108 -> 216
        109 -> 147
        110 -> 169
        111 -> 32
        112 -> 29
        113 -> 102
        114 -> 231
        115 -> 19
        116 -> 23
        117 -> 14
        118 -> 89
        119 -> 27
        120 -> 109
        121 -> 187
        122 -> 88
        123 -> 211
        124 -> 239
        125 -> 191
        126 -> 223
        127 -> 138
        128 -> 84
        129 -> 129
        130 -> 24
        131 -> 235
        132 -> 228
        133 -> 161
        134 -> 181
        135 -> 121
        136 -> 44
        137 -> 82
        138 -> 252
        139 -> 42
        140 -> 108
        141 -> 217
        142 -> 171
        143 -> 186
        144 -> 111
        145 -> 116
        146 -> 35
        147 -> 2
        148 -> 139
        149 -> 94
        150 -> 69
        151 -> 176
        152 -> 213
        153 -> 190
        154 -> 143
        155 -> 206
        156 -> 75
        157 -> 163
        158 -> 49
        159 -> 184
        160 -> 72
        161 -> 153
        162 -> 131
        163 -> 251
        164 -> 207
        165 -> 140
        166 -> 162
        167 -> 20
        168 -> 244
        169 -> 224
        170 -> 126
        171 -> 250
        172 -> 210
        173 -> 248
        174 -> 221
        175 -> 130
        176 -> 7
        177 -> 9
        178 -> 106
        179 -> 123
        180 -> 157
        181 -> 185
        182 -> 132
        183 -> 40
        184 -> 196
        185 -> 159
        186 -> 65
        187 -> 199
        188 -> 99
        189 -> 215
        190 -> 10
        191 -> 160
        192 -> 39
        193 -> 107
        194 -> 52
        195 -> 68
        196 -> 236
        197 -> 151
        198 -> 253
        199 -> 195
        200 -> 133
        201 -> 92
        202 -> 200
        203 -> 214
        204 -> 178
        205 -> 103
        206 -> 124
        207 -> 45
        208 -> 87
        209 -> 219
        210 -> 170
        211 -> 59
        212 -> 55
        213 -> 91
        214 -> 180
        215 -> 36
        216 -> 81
        217 -> 137
        218 -> 76
        219 -> 53
        220 -> 56
        221 -> 240
        222 -> 155
        223 -> 0
        224 -> 86
        225 -> 51
        226 -> 61
        227 -> 34
        228 -> 28
        229 -> 64
        230 -> 31
        231 -> 179
        232 -> 77
        233 -> 70
        234 -> 168
        235 -> 230
        236 -> 122
        237 -> 63
        238 -> 47
        239 -> 177
        240 -> 62
        241 -> 26
        242 -> 204
        243 -> 13
        244 -> 212
        245 -> 11
        246 -> 125
        247 -> 71
        248 -> 144
        249 -> 54
        250 -> 25
        251 -> 67
        252 -> 46
        253 -> 90
        254 -> 115
        else -> 152
      }
      val mixed = seed xor key
      // Both keys are wrapped into 0..255; for example, a low byte of 10 with shift 20 gives 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate rolling keys, so each position's key depends on every
      // decoded char before it at the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the decoded char; for example, key 1
          // rotates to 32 before the xor.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      // Cached so later calls with the same index skip decoding; concurrent first calls may decode
      // the same entry twice and store equal strings.
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }
}
