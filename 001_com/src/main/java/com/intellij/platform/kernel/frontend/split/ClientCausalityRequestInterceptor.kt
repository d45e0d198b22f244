/*
 * Adds causality metadata to outgoing RPC call requests and makes incoming results wait until the
 * local state has caught up with the server. interceptCallRequest passes each request through
 * withClock and then withPatchEngine. Each step either returns the request unchanged or returns a
 * copy with one more meta entry holding a JSON value. interceptCallResult reads a server clock
 * from the result's meta and suspends until it is reached. A timeout is logged and rethrown as
 * RpcCausalityTimeout. Meta keys and log texts come from decryptString, which reads a table built
 * once by unpackStringTable and caches each entry after its first decode.
 */
package com.intellij.platform.kernel.frontend.split

import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rd.platform.codeWithMe.patchEngine.PatchEngineSynchronizationData
import com.jetbrains.rdclient.client.frontendSessionOrNull
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.rhizomedb.DbContext
import fleet.kernel.TimedOutWaitingForClockException
import fleet.kernel.Transactor
import fleet.kernel.await
import fleet.kernel.db
import fleet.kernel.rebase.clientClock
import fleet.rpc.client.RpcCausalityTimeout
import fleet.rpc.client.RpcInterceptor
import fleet.rpc.core.RpcMessage.CallRequest
import fleet.rpc.core.RpcMessage.CallResult
import fleet.util.CompressedVectorClock
import fleet.util.WithoutCausalityContextElement
import fleet.util.logging.KLogger
import fleet.util.logging.KLoggers
import fleet.util.logging.loggerNameFromSource
import kotlin.coroutines.coroutineContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

object ClientCausalityRequestInterceptor : RpcInterceptor {
  // Encoded string table: unpacked once here, each entry decoded on first use
  private val stringTable: Array<String?> = unpackStringTable()
  /**
   * Holds decoded entries by the same index as stringTable. A null slot means that entry has not
   * been decoded yet.
   */
  private val stringCache = arrayOfNulls<String>(10)
  /**
   * Indexed by the low byte of an entry's first encoded char. The chosen value is subtracted from
   * both starting keys in decryptString.
   */
  private val stringKeyOffsets = intArrayOf(
    113, 148, 108, 147, 154, 117, 226, 30, 103, 163,
    75, 249, 246, 35, 61, 255, 13, 34, 110, 237,
    122, 2, 129, 209, 125, 156, 242, 180, 139, 33,
    232, 235, 228, 204, 150, 146, 252, 36, 46, 214,
    196, 59, 90, 3, 191, 68, 205, 21, 54, 188,
    207, 224, 164, 84, 69, 87, 120, 152, 233, 77,
    111, 198, 24, 137, 203, 94, 81, 5, 185, 222,
    22, 193, 201, 105, 128, 167, 199, 57, 223, 18,
    172, 217, 176, 142, 153, 132, 32, 227, 23, 31,
    98, 38, 62, 48, 51, 52, 8, 20, 25, 49,
    127, 11, 170, 89, 97, 254, 245, 37, 181, 72,
    168, 10, 107, 7, 39, 210, 16, 194, 192, 175,
    1, 183, 220, 230, 145, 79, 160, 95, 248, 135,
    236, 251, 231, 140, 215, 212, 44, 184, 253, 130,
    136, 141, 177, 123, 66, 27, 244, 149, 174, 67,
    4, 158, 179, 218, 55, 15, 65, 121, 250, 243,
    126, 165, 144, 83, 63, 106, 80, 138, 225, 60,
    178, 74, 14, 206, 221, 190, 240, 162, 102, 0,
    100, 86, 189, 124, 104, 29, 187, 238, 116, 151,
    112, 91, 88, 19, 197, 17, 119, 47, 134, 171,
    208, 70, 229, 28, 9, 53, 76, 85, 64, 133,
    166, 155, 93, 41, 115, 73, 169, 26, 200, 195,
    42, 161, 159, 101, 239, 99, 56, 96, 50, 114,
    131, 118, 241, 92, 58, 157, 71, 78, 143, 6,
    213, 43, 109, 40, 219, 247, 186, 173, 234, 216,
    82, 12, 182, 202, 45, 211,
  )

  /**
   * The nullable wrappers let the same serializers write and read a JSON null as well as a value.
   */
  private val clockSerializer: KSerializer<CompressedVectorClock?> = CompressedVectorClock.serializer().nullable
  private val patchEngineSerializer: KSerializer<PatchEngineSynchronizationData?> = PatchEngineSynchronizationData.serializer().nullable

  /**
   * The result can carry zero, one or two added meta entries, because either step may skip.
   */
  override suspend fun interceptCallRequest(request: CallRequest): CallRequest {
    return request
      .withClock()
      .withPatchEngine()
  }

  private suspend fun CallRequest.withClock(): CallRequest {
    when {
      // A coroutine can opt out of causality through WithoutCausalityContextElement. The isBound
      // check keeps db() from being called outside a bound DbContext.
      coroutineContext[WithoutCausalityContextElement] != null -> return this
      !DbContext.isBound() -> return this
    }

    val clientClock = db().clientClock ?: return this
    val clockJson = Json.encodeToJsonElement(clockSerializer, clientClock.compressed())
    // Adding the pair to meta adds the key or replaces its entry, and copy builds a new request
    // rather than changing this one.
    return copy(meta = meta + (decryptString(1854303196, -1854297826, -1854307243) to clockJson))
  }

  private fun CallRequest.withPatchEngine(): CallRequest {
    val frontendSession = ApplicationManager.getApplication().frontendSessionOrNull ?: return this
    // A missing or disposed frontend session means there is no executor to query, so the request
    // goes out unchanged.
    if (frontendSession.isDisposed) return this

    val patchEngineExecutor = FrontendAsyncRequestExecutor.getInstance(frontendSession)

    val lastQueuedRequest = patchEngineExecutor.lastQueuedRequest
    // -1 marks that nothing has been queued, so no sync data is attached.
    if (lastQueuedRequest == -1L) return this
    val patchEngineSyncData = PatchEngineSynchronizationData(lastQueuedRequest)
    val patchEngineJsonElement = Json.encodeToJsonElement(patchEngineSerializer, patchEngineSyncData)

    return copy(meta = meta + (decryptString(1359239212, 1359230502, -1359235168) to patchEngineJsonElement))
  }

  override suspend fun interceptCallResult(displayName: String, result: CallResult) {
    // Results without a server clock entry need no waiting, so the method returns at once.
    val serverCausality = result.meta[decryptString(-120983419, -120991208, 120987400)]?.let { Json.decodeFromJsonElement(clockSerializer, it) }
                          ?: return
    // The check skips building the concatenated trace message when trace logging is off.
    if (log.isTraceEnabled) {
      log.trace(decryptString(-120983418, -120998242, 120987400) + coroutineContext[Transactor] +
                decryptString(-120983417, -121008442, 120987400) + serverCausality)
    }
    try {
      // Suspends until the local state reaches the server's clock, so the caller sees the effects
      // that produced this result.
      serverCausality.await()
    }
    catch (e: TimedOutWaitingForClockException) {
      if (log.isWarnEnabled) {
        log.warn(e, displayName + decryptString(-120983416, -121000771, 120987400))
      }
      // The timeout is passed as the cause, so callers get an RPC-level error that keeps the
      // original stack.
      throw RpcCausalityTimeout(decryptString(-120983415, 120997562, 120987400), e)
    }
  }

  /**
   * Each char is XORed with chunkKey xor masks[j % 7]. For example, chunk key 33 and mask 8 give
   * key 41 at position 0. All 10 slots are shared across both chunks through count, so together
   * the chunks can yield at most 10 segments.
   */
  private fun unpackStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(10)
    val masks = intArrayOf(8, 127, 13, 67, 83, 86, 89)
    var count = 0
    // Each chunk is a run of segments: the first has a fixed length, every later one is prefixed by its length
    for ((chunk, firstLength, chunkKey) in listOf(Triple("", 47, 33), Triple("", 29, 126))) {
      var segmentLength = firstLength
      var pos = 0
      while (true) {
        val chars = chunk.substring(pos, pos + segmentLength).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (chunkKey xor masks[j % 7])).toChar()
          j++
        } while (j < chars.size)
        table[count++] = String(chars).intern()
        pos += segmentLength
        if (pos >= chunk.length) break
        // After each segment, the next char gives the following segment's length, and pos then
        // moves past that length char.
        segmentLength = chunk[pos].code
        pos++
      }
    }
    return table
  }

  private fun decryptString(id: Int, keyBits: Int, seed: Int): String {
    // Only the low 16 bits are kept. The result must fall inside the 10-slot table and cache.
    val index = (id xor seed xor 0xffffef88.toInt()) and 0xffff
    stringCache[index]?.let { return it }

    val chars = stringTable[index]!!.toCharArray()
    val offset = stringKeyOffsets[chars[0].code and 0xff]
    val mixed = keyBits xor seed
    // The even key comes from the low byte of keyBits xor seed, and the odd key from its second
    // byte, each wrapped into 0..255. For example, a low byte of 10 with offset 30 gives -20 + 256
    // = 236.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // Rotates the key right by 3 within 8 bits and mixes in the decoded char, so each char
        // depends on the earlier decoded chars of the same parity.
        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[j].code) and 0xff
      }
      else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val decoded = String(chars).intern()
    // Later calls with the same index return the cached string and ignore their keyBits.
    stringCache[index] = decoded
    return decoded
  }

  private val log: KLogger = KLoggers.logger(loggerNameFromSource {})
}
