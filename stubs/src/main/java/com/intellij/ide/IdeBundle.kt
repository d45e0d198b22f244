// Stand-in for the host platform: the IDE message bundle; a key stands for its text.
package com.intellij.ide

object IdeBundle {
  @JvmStatic fun message(key: String, vararg params: Any?): String =
    if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
