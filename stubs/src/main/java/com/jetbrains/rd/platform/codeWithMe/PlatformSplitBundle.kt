// Stand-in for the host platform: the split-mode platform message bundle; a key stands for its text.
package com.jetbrains.rd.platform.codeWithMe

object PlatformSplitBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String =
    if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
