/*
 * Describes the refresh request for the async executor: createModel yields a new RdRefreshRequest
 * on each call, and debugDescription returns text computed once when the companion loads.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendRefreshRequest : FrontendSimpleRequest() {
  companion object {
    private val debugDescriptionText: String

    // decodes the stored description text
    init {
      val chars = "".toCharArray()
      for (i in chars.indices) {
        // Each position takes one of seven masks by its index modulo 7, so index 8 uses mask 79.
        val mask = when (i % 7) {
          0 -> 20
          1 -> 79
          2 -> 49
          3 -> 24
          4 -> 22
          5 -> 101
          else -> 84
        }
        chars[i] = (chars[i].code xor (63 xor mask)).toChar()
      }
      debugDescriptionText = String(chars).intern()
    }
  }

  override fun createModel(): RdRequest {
    return RdRefreshRequest()
  }

  override fun debugDescription(): String {
    return debugDescriptionText
  }
}
