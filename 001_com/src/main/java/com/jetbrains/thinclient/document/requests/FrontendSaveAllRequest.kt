/*
 * Describes the save-all request for the async executor: createModel yields a new RdSaveAllRequest
 * per call, and debugDescription returns text computed once at companion load.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveAllRequest : FrontendSimpleRequest() {
  companion object {
    private val debugDescriptionText: String

    // decodes the stored description text
    init {
      val chars = "".toCharArray()
      for (i in chars.indices) {
        val mask = when (i % 7) {
          0 -> 92
          1 -> 64
          2 -> 64
          3 -> 5
          4 -> 104
          5 -> 122
          else -> 46
        }
        // The key is 80 xor the mask chosen by index modulo 7, so index 3 takes mask 5.
        chars[i] = (chars[i].code xor (80 xor mask)).toChar()
      }
      debugDescriptionText = String(chars).intern()
    }
  }

  override fun createModel(): RdSaveAllRequest {
    return RdSaveAllRequest()
  }

  override fun debugDescription(): String {
    return debugDescriptionText
  }
}
