/*
 * Routes browser queries that arrive as model objects to the registered handlers, one at a time in
 * list order, and returns an RdCefQueryResponse once a handler completes the query or the query is
 * cancelled. While a handler works, its callback is stored in pendingQueries, so removeHandler and
 * cancelPending can cancel it from other threads. handleQuery adds each callback before awaiting
 * it and removes it in a finally block. Log text and cancel reasons come from a string pool in the
 * companion object, which is decoded on demand and cached per slot.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.containers.MultiMap
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import org.cef.browser.CefBrowser
import org.cef.browser.CefMessageRouter
import org.cef.handler.CefMessageRouterHandler
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList

class BackendCefMessageRouter(config: CefMessageRouter.CefMessageRouterConfig?) : CefMessageRouter(config) {
  /**
   * A copy-on-write list lets handleQuery iterate over a snapshot while handlers are added or
   * removed concurrently.
   */
  private val handlers: CopyOnWriteArrayList<CefMessageRouterHandler> = CopyOnWriteArrayList()

  /**
   * Each read or write of this map in the class happens inside synchronized(pendingQueries).
   */
  private val pendingQueries = MultiMap<CefMessageRouterHandler, CompletableCefQueryCallback>()

  override fun dispose() {

  }

  /**
   * With first set, the handler goes to index 0 and is offered queries before all earlier ones.
   * Duplicates are not checked, and the result is always true.
   */
  override fun addHandler(handler: CefMessageRouterHandler, first: Boolean): Boolean {
    if (first) {
      handlers.add(0, handler)
    }
    else {
      handlers.add(handler)
    }
    return true
  }

  /**
   * Only callbacks registered under the removed handler are cancelled, and only when the list
   * actually contained it.
   */
  override fun removeHandler(handler: CefMessageRouterHandler): Boolean {
    val removed = handlers.remove(handler)
    if (removed) {
      synchronized(pendingQueries) {
        for (callback in pendingQueries[handler]) {
          callback.cancel(decode(1501406850 + 57521, -1501537920 + 42820, 115136689797882L.toInt()))
        }
      }
    }
    return removed
  }

  /**
   * A null browser or handler acts as a wildcard. For example, cancelPending(b, null) cancels
   * every handler's callbacks whose browser is b, and cancelPending(null, null) cancels all of
   * them.
   */
  override fun cancelPending(browser: CefBrowser?, handler: CefMessageRouterHandler?) {
    synchronized(pendingQueries) {
      for (entry in pendingQueries.entrySet()) {
        if (handler != null && handler != entry.key) {
          continue
        }
        for (callback in entry.value) {
          if (browser != null && browser != callback.browser) {
            continue
          }
          callback.cancel(decode(905300490 + 40253, -905300490 - 16941, 18787092273803L.toInt()))
        }
      }
    }
  }

  /**
   * Each handler gets a fresh callback. The first one whose onQuery returns true owns the query,
   * and later handlers are not consulted. If none accepts, the result is a failure with code -1
   * and no message.
   */
  suspend fun handleQuery(browser: CefBrowser, query: RdCefQuery): RdCefQueryResponse {
    log(browser, query) {
      decode(-1958185800 - 19399, 1958185800 + 4480, 36466609116464L.toInt()) + query.persistent +
      decode(-1958185800 - 19394, 1958185800 + 24591, 36466609116464L.toInt()) + query.request + ""
    }
    val frame = fromModel(query.frame)

    for (handler in handlers) {
      val callback = CompletableCefQueryCallback(browser)
      if (handler.onQuery(browser, frame, query.queryId, query.request, query.persistent, callback)) {
        log(browser, query) { decode(787337490 - 38836, 787337490 - 37940, 68926422467737L.toInt()) + handler }
        // Registering before await lets removeHandler or cancelPending reach this callback while
        // the coroutine is suspended.
        synchronized(pendingQueries) {
          pendingQueries.putValue(handler, callback)
        }

        val response = try {
          callback.await()
        }
        catch (t: CancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decode(313519440 - 9174, 313519440 - 12712, 30361437320382L.toInt()) }
          throw t
        }
        catch (e: OurCancellationException) {
          handler.onQueryCanceled(browser, frame, query.queryId)
          log(browser, query) { decode(1121959200 + 3053, 1121959200 + 5835, 29709410743496L.toInt()) + e.message }
          return RdCefQueryFailure(-1, e.message)
        }
        finally {
          synchronized(pendingQueries) {
            pendingQueries.remove(handler, callback)
          }
        }
        log(browser, query) { decode(103807440 + 58212, -103807440 - 41146, 100996259815662L.toInt()) + response }
        return response
      }
    }

    log(browser, query) { decode(-380234070 - 53913, 380234070 + 60729, 130338992241098L.toInt()) }
    return RdCefQueryFailure(-1, null)
  }

  /**
   * The message lambda is only invoked when debug logging is enabled.
   */
  private fun log(browser: CefBrowser, query: RdCefQuery, messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decode(766890570 + 42983, -766890570 - 29226, 77499156793331L.toInt()) + browser.identifier +
                decode(766890570 + 42982, 766890570 + 34110, 77499156793331L.toInt()) + query.queryId +
                decode(766890570 + 42985, -766890570 - 26020, 77499156793331L.toInt()) + messageProvider())
    }
  }
  private companion object {
    private val decodedCache: Array<String?> = kotlin.arrayOfNulls<String>(18)
    private val KEYS: IntArray = intArrayOf(107, 123, 72, 115, 29, 9, 6)
    /**
     * The array is filled in two passes, and the second pass starts at the index returned by the
     * first.
     */
    private val strings: Array<String?> = kotlin.arrayOfNulls<String>(18).also {
      val next = splitPool("", 7, 33, it, 0)
      splitPool("", 17, 84, it, next)
    }

    // Splits a pool of length-prefixed entries and removes the per-position XOR mask
    private fun splitPool(pool: String, firstLength: Int, base: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = pool.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          chars[j] = (chars[j].code xor (base xor KEYS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        pos += length
        if (pos >= pool.length) {
          return count
        }
        length = pool[pos].code
        pos++
      }
    }

    // Lazily decodes a pooled string; the slot and the two rolling seeds are derived from the arguments
    private fun decode(encodedString: Int, arg: Int, key: Int): String {
      // The slot is the low 16 bits of encodedString xor key xor 0x7DCA, and it must fall inside
      // the 18 pooled entries.
      val hash = (encodedString xor key xor 0x7DCA)
      val slot = (hash) and 0xFFFF

      decodedCache[slot]?.let { return it }

      val chars = strings[slot]!!.toCharArray()

      // The low byte of the first pooled char selects k. 0xF5 is used when that byte lies past the
      // end of decodeTable.
      val index = chars[0].code and 0xFF
      val k = if (index < decodeTable.size) decodeTable[index] else 0xF5
      // seed1 is the low byte and seed2 the second byte of arg xor key, each reduced by k and
      // wrapped into 0..255. For example, a byte of 10 with k 20 gives -10, then 246.
      val baseSeed = (arg xor key)
      var seed1 = (baseSeed and 0xFF) - k
      if (seed1 < 0) seed1 += 0x100
      var seed2 = ((baseSeed and 0xFFFF) ushr 8) - k
      if (seed2 < 0) seed2 += 0x100

      // Even positions use seed1 and odd positions use seed2. After each char, its seed is rotated
      // right by three bits within a byte and then xored with the decoded char, so every output
      // depends on all earlier chars of the same parity.
      for (i in chars.indices) {
        val c = chars[i]
        if (i % 2 == 0) {
          chars[i] = (c.code xor seed1).toChar()
          seed1 = ((seed1 shl 5) or (seed1 ushr 3)) and 0xFF
          seed1 = (seed1 xor chars[i].code) and 0xFF
        }
        else {
          chars[i] = (c.code xor seed2).toChar()
          seed2 = ((seed2 shl 5) or (seed2 ushr 3)) and 0xFF
          seed2 = (seed2 xor chars[i].code) and 0xFF
        }
      }

      // The decoded string is stored in its slot, so later calls return it without decoding again.
      return String(chars).intern().also { decodedCache[slot] = it }
    }
    private val decodeTable: IntArray = intArrayOf(220, 182, 91, 14, 111, 205, 159, 253, 117, 222, 85, 23, 89, 94, 36, 250, 56, 144, 198, 84, 224, 106, 27, 161, 39, 109, 73, 184, 75, 61, 52, 54, 199, 104, 81, 74, 167, 51, 180, 145, 255, 140, 246, 158, 179, 237, 133, 146, 210, 191, 92, 100, 86, 110, 169, 134, 166, 164, 2, 176, 68, 201, 76, 103, 206, 5, 21, 126, 96, 239, 165, 155, 143, 95, 63, 173, 216, 207, 45, 108, 139, 30, 53, 62, 32, 129, 50, 194, 132, 97, 138, 156, 43, 105, 31, 42, 93, 8, 13, 19, 25, 252, 98, 48, 251, 203, 37, 249, 29, 119, 40, 7, 248, 115, 11, 195, 112, 218, 204, 177, 233, 16, 9, 46, 88, 83, 67, 64, 49, 236, 163, 131, 35, 121, 125, 38, 152, 99, 142, 221, 254, 193, 192, 196, 6, 1, 28, 141, 227, 137, 175, 122, 87, 15, 114, 185, 235, 55, 209, 215, 60, 22, 232, 26, 214, 20, 225, 65, 202, 213, 17, 136, 183, 79, 0, 244, 90, 47, 219, 234, 113, 107, 171, 238, 4, 34, 160, 127, 44, 212, 172, 118, 242, 12, 58, 57, 226, 170, 59, 69, 157, 72, 243, 168, 190, 77, 208, 123, 231, 154, 71, 153, 178, 181, 18, 174, 33, 187, 120, 229, 149, 135, 189, 240, 186, 102, 116, 211, 228, 24, 124, 223, 230, 101, 197, 66, 200, 70, 80, 188, 247, 217, 148, 241, 162, 82, 41, 78, 147, 151, 3, 130, 10, 150, 128)
  }
}

/**
 * This is the logger behind log(). Messages are only built at debug level.
 */
private val LOG = Logger.getInstance(BackendCefMessageRouter::class.java)
