// Stand-in for the host platform: the frontend's message bundle (no texts here: a key stands for its text).
package com.jetbrains.thinclient

import java.text.MessageFormat

object PlatformFrontendSplitBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String =
    if (params.isEmpty()) key else MessageFormat.format(key, *params)
}
