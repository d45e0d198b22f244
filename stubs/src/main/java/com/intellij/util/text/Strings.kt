// Stand-in for the host platform: string helpers.
package com.intellij.util.text

/** null for a null or empty string (or a blank one with [nullizeSpaces]), else the string itself. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this
