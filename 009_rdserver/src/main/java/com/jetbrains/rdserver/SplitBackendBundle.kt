package com.jetbrains.rdserver

object SplitBackendBundle {
  // The bundle's texts are not part of the sources: a key stands for its text
  fun message(key: String, vararg params: Any?): String =
    if (params.isEmpty()) key else key + params.joinToString(prefix = " ", separator = " ")
}
