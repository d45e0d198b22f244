/*
 * Supplies quick documentation in the frontend editor by asking the backend over the protocol
 * model. A target is tied to an editor id and offset. It lazily starts a single quick-doc session
 * under its lifetime and renders the session's element description HTML. Link clicks go through
 * the same session and yield a new target that carries over the lifetime, the session and the
 * fetched element info. A companion cache turns stored masked text into the presentation's bundle
 * key on first use.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Only resolveLink supplies the optional initial values here. When they are absent, the lifetime
 * comes from the provider and the session and element info are fetched on demand.
 */
internal class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {
  private val scope = CoroutineScope(Dispatchers.IO)
  /**
   * Evaluated only on the first read of lifetime when no initial lifetime was given, so the
   * provider is asked once per target.
   */
  private val newLifetime: Lifetime by lazy {
    provider.nextLifetime
  }
  /**
   * LAZY start means nothing is sent until the first await. Later awaits reuse the same Deferred,
   * so at most one session request is made per target, bound to lifetime.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val sessionRequest = SessionRequest(editorId, offset)
    val model = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    model.startQuickDocSession.startSuspending(lifetime, sessionRequest)
  }

  /**
   * The target serves as its own pointer, so dereferencing always yields this same instance with
   * its session and lifetime intact.
   */
  override fun createPointer(): ThinClientDocumentationTarget {
    return this
  }

  override fun dereference(): ThinClientDocumentationTarget {
    return this
  }

  val lifetime: Lifetime get() = initialLifetime ?: newLifetime

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // Checked before the initial session too, so an ended lifetime yields null even for targets
    // created from a link.
    if (lifetime.isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Targets made by resolveLink already carry their element info and skip the session entirely.
    if (initialElementInfo != null) return initialElementInfo
    val session = tryGetOrCreateQuickDocSession()
    return session?.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    // The bundle key comes from decodeString, which caches it after the first call.
    return TargetPresentation.builder(PlatformFrontendSplitBundle.message(
      decodeString(-206828460 + -(-3004).toChar().code, 206828460 + (-1096).toChar().code, 74908317735553L.toInt())
    )).presentation()
  }

  override fun computeDocumentation(): DocumentationResult {
    // If there is no element info or no description, the block returns null and no documentation
    // is produced.
    return DocumentationResult.asyncDocumentation {
      val elementInfo = tryGetOrCreateQuickDocElementInfo()
      val html = elementInfo?.descriptionHtml?.let { RichTextHtmlUtils.highlightAttributedParts(it) }
      html?.let { DocumentationResult.documentation(it) }
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    val elementInfo = quickDocSession.fetchInfoByLink.startSuspending(lifetime, url)
    // Passing the current lifetime and session means the new target never sends its own session
    // request.
    val target = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, quickDocSession, elementInfo)
    return LinkResolveResult.resolvedTarget(target)
  }

  private companion object {
    private val CHUNK_KEYS = intArrayOf(5, 87, 16, 95, 25, 113, 46)

    private val SHIFT_TABLE = intArrayOf(
      53, 129, 170, 76, 98, 25, 71, 167, 86, 216, 56, 156, 134, 173, 191, 23,
      138, 162, 213, 241, 1, 3, 24, 51, 252, 106, 75, 74, 172, 171, 102, 192,
      210, 16, 140, 181, 100, 144, 245, 82, 2, 234, 104, 5, 57, 137, 249, 93,
      47, 11, 108, 175, 185, 194, 44, 54, 161, 20, 243, 200, 42, 151, 231, 229,
      79, 17, 201, 164, 49, 110, 199, 61, 180, 13, 186, 184, 126, 143, 202, 166,
      190, 95, 136, 250, 214, 169, 204, 197, 212, 246, 45, 107, 218, 21, 83, 0,
      195, 55, 182, 226, 121, 31, 14, 18, 174, 219, 211, 103, 153, 67, 183, 41,
      8, 188, 154, 227, 244, 145, 141, 27, 80, 68, 254, 221, 15, 64, 101, 155,
      206, 139, 34, 28, 4, 99, 158, 123, 116, 127, 62, 46, 220, 115, 247, 248,
      39, 146, 133, 205, 22, 117, 157, 196, 26, 225, 165, 132, 124, 142, 209, 77,
      168, 147, 6, 152, 160, 131, 85, 19, 29, 176, 222, 43, 33, 69, 135, 150,
      120, 73, 50, 58, 189, 255, 177, 240, 97, 237, 215, 36, 125, 52, 91, 122,
      232, 239, 193, 251, 130, 207, 242, 198, 10, 72, 89, 223, 59, 112, 48, 148,
      63, 65, 35, 217, 96, 228, 114, 179, 113, 111, 233, 235, 208, 187, 119, 92,
      159, 12, 37, 178, 238, 81, 66, 32, 109, 60, 88, 230, 118, 84, 87, 236,
      70, 224, 78, 40, 253, 128, 38, 149, 7, 105, 203, 90, 163, 30, 94, 9,
    )

    private val encodedStrings: Array<String> = ArrayList<String>().also {
      readChunks("", 8, 114, it)
      readChunks("", 17, 42, it)
    }.toTypedArray()

    private val decodedStrings = arrayOfNulls<String>(6)

    // Splits a blob into length-prefixed chunks and unmasks each one.
    private fun readChunks(blob: String, firstLength: Int, key: Int, out: MutableList<String>) {
      var length = firstLength
      var start = 0
      while (true) {
        // Each character j is XORed with key combined with CHUNK_KEYS[j % 7], e.g. j = 8 uses
        // CHUNK_KEYS[1]. After a chunk, the character at the next position gives the following
        // chunk's length and is itself skipped. The loop stops once start reaches the end of blob.
        val chars = blob.substring(start, start + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
        }
        out.add(String(chars).intern())
        start += length
        if (start >= blob.length) break
        length = blob[start].code
        start++
      }
    }

    // Decodes one of the stored strings on first use and caches the result.
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // The 16-bit masked index serves both as the cache slot and as the position in
      // encodedStrings.
      val index = (selector xor salt xor 0x4292) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index].toCharArray()
      // The low byte of the first encoded character picks a shift from SHIFT_TABLE. That shift is
      // subtracted from both key bytes derived from seed xor salt.
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      // Wraps into 0..255, e.g. a low byte of 10 with shift 30 gives -20 + 256 = 236.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate running keys. After each character is decoded, its key
      // is rotated right by 3 within 8 bits and XORed with the decoded character, e.g. key 1
      // rotates to 32. Each output therefore depends on the previous one of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        } else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Cached so later calls that map to the same index return without decoding again.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
