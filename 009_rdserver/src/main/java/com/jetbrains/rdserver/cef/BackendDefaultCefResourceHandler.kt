/*
 * Serves a browser resource request by opening a java.net URL connection for the request's URL and
 * handing the connection's headers, status and body back to CEF. processRequest must run first,
 * because it creates the connection that getResponseHeaders, readResponse and cancel share through
 * one lateinit field, so each instance serves a single request. Log text comes from a private
 * decoder in the companion object, which caches each decoded entry.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.cef.asByteArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import org.cef.callback.CefCallback
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

private val LOG = logger<BackendDefaultCefResourceHandler>()

internal class BackendDefaultCefResourceHandler : CefResourceHandler {
  // Assigned only in processRequest; of the later callbacks, only cancel checks that it is
  // initialized.
  private lateinit var connection: URLConnection

  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    try {
      connection = URL(request.url).openConnection()
      // CEF fills the supplied map with the request headers, which are copied onto the connection
      // before any body is written, since URLConnection refuses new request properties once
      // connected.
      for ((key, value) in HashMap<String, String>().also { request.getHeaderMap(it) }) {
        connection.setRequestProperty(key, value)
      }
      (connection as? HttpURLConnection)?.run {
        // Redirects are not followed, so a 3xx status and its Location header reach CEF unchanged.
        instanceFollowRedirects = false
        requestMethod = request.method
        // Output is enabled and the body written only when the request carries post data; writing
        // connects, so this must stay after the header loop.
        request.postData.asByteArray()?.let { bytes ->
          doOutput = true
          outputStream.buffered().use { it.write(bytes) }
        }
      }
    }
    catch (e: IOException) {
      // Any IOException, including a malformed URL, ends the request with false, and
      // callback.Continue is then never called.
      LOG.debug(decodeString(-436332030 - -16791, 436332030 - 10014, 95511919039060L.toInt()) + request.url, e)
      return false
    }
    callback.Continue()
    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLength: IntRef, redirectUrl: StringRef) {
    // The HTTP status line appears under a null key and is skipped; repeated values are joined
    // into one string.
    for ((key, value) in connection.headerFields) {
      if (key != null) {
        response.setHeaderByName(key, value.joinToString(), true)
      }
    }
    // Non-HTTP connections, such as file URLs, report 200; an HTTP connection whose code cannot be
    // read reports -1.
    val status = (connection as? HttpURLConnection)?.let {
      try {
        it.responseCode
      }
      catch (e: IOException) {
        LOG.debug(decodeString(-1657511220 - -19466, 1657511220 - 16254, 23954690107156L.toInt()), e)
        -1
      }
    } ?: HttpURLConnection.HTTP_OK
    response.status = status
    // For "text/html; charset=UTF-8" the MIME type becomes "text/html".
    response.mimeType = connection.contentType?.substringBefore(delimiter = ";")
    // contentLength is -1 when unknown and is passed on as is.
    responseLength.set(connection.contentLength)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    // Each call reads at most bytesToRead bytes; -1 at end of stream or on error makes the method
    // return false.
    val count = try {
      connection.getInputStream().read(dataOut, 0, bytesToRead)
    }
    catch (e: IOException) {
      LOG.debug(decodeString(1973520990 - (-16750).toChar().code, -1973520990 - -(-27193).toChar().code,
                             70426900234763L.toInt()), e)
      -1
    }
    // A read of zero bytes also returns false, which ends the response.
    if (count > 0) {
      bytesRead.set(count)
      return true
    }
    return false
  }

  override fun cancel() {
    // cancel can arrive before processRequest has set the connection.
    if (!::connection.isInitialized) return
    try {
      connection.getInputStream().close()
    }
    catch (e: IOException) {
      // closing failures are ignored
    }
  }

  private companion object {
    /**
     * A decoded entry is computed once per slot and then reused.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(16)
    private val decodedStrings: Array<String?> = arrayOfNulls(16)

    // per-string key offsets, selected by the first character of an encoded string
    private val KEY_SHIFTS = intArrayOf(
      195, 166, 131, 189, 72, 231, 51, 11, 60, 45,
      241, 173, 194, 102, 114, 1, 109, 175, 90, 77,
      183, 31, 145, 130, 254, 224, 53, 82, 2, 250,
      9, 41, 65, 94, 197, 5, 243, 172, 46, 228,
      199, 238, 10, 32, 110, 146, 144, 219, 121, 132,
      76, 67, 198, 86, 28, 155, 244, 6, 12, 36,
      186, 191, 164, 248, 8, 179, 193, 161, 139, 226,
      57, 142, 200, 52, 212, 4, 81, 213, 56, 170,
      50, 249, 149, 184, 233, 192, 73, 27, 225, 252,
      87, 96, 237, 174, 188, 54, 80, 152, 112, 106,
      251, 101, 242, 26, 215, 220, 40, 115, 85, 83,
      124, 66, 221, 246, 71, 88, 123, 222, 100, 156,
      93, 30, 210, 180, 39, 207, 211, 68, 128, 59,
      69, 119, 104, 89, 187, 209, 247, 84, 181, 44,
      133, 229, 15, 160, 126, 223, 162, 125, 113, 232,
      25, 227, 163, 108, 153, 95, 75, 33, 111, 136,
      107, 234, 34, 92, 105, 135, 43, 208, 154, 17,
      185, 165, 206, 35, 24, 137, 37, 190, 14, 49,
      103, 147, 116, 91, 63, 202, 120, 201, 167, 176,
      78, 61, 141, 158, 118, 22, 217, 171, 230, 168,
      134, 7, 48, 157, 55, 0, 182, 235, 62, 177,
      216, 140, 138, 214, 129, 148, 203, 42, 127, 196,
      204, 218, 245, 236, 178, 20, 23, 58, 205, 47,
      16, 240, 18, 255, 13, 150, 97, 74, 143, 159,
      70, 38, 19, 122, 99, 98, 21, 151, 29, 117,
      239, 64, 169, 253, 3, 79
    )

    init {
      // unpacks two blobs of length-prefixed chunks into the encoded string table
      var count = 0
      var blob = ""
      var length = blob.length
      var chunkLength = 7
      var offset = -1
      var secondBlob = false
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (j in chars.indices) {
          val key = when (j % 7) {
            0 -> 98
            1 -> 7
            2 -> 59
            3 -> 118
            4 -> 123
            5 -> 99
            else -> 22
          }
          // Each character is XORed with 55 combined with a key that repeats every seven
          // positions.
          chars[j] = (chars[j].code xor (55 xor key)).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        offset += chunkLength
        if (offset < length) {
          // The character after each chunk gives the length of the next chunk.
          chunkLength = blob[offset].code
          continue
        }
        if (secondBlob) {
          break
        }
        blob = ""
        length = blob.length
        chunkLength = 8
        offset = -1
        secondBlob = true
      }
    }

    private fun decodeString(index: Int, key: Int, seed: Int): String {
      // The slot is index XOR seed XOR a fixed mask, cut to 16 bits; it must fall in 0..15 to
      // index the tables.
      val slot = (index xor seed xor 0xffffc9c8.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The encoded string's first character selects a shift, which is subtracted from both key
        // bytes modulo 256; a key byte of 10 with shift 72 gives 10 - 72 + 256 = 194.
        val shift = KEY_SHIFTS[chars[0].code and 0xff]
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions keep separate running keys; after each character its key is
        // rotated right three bits within a byte and XORed with the decoded character, so each
        // output depends on the earlier ones of the same parity.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
