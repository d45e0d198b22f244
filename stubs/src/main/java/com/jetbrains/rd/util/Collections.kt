// Stand-in for the host platform: rd collection helpers bound to a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [value] for as long as [lifetime] lives; the value must not be in the list yet. */
fun <T> MutableList<T>.addUnique(lifetime: Lifetime, value: T) {
  require(!contains(value)) { "Value is already in the list: $value" }
  add(value)
  lifetime.onTermination { remove(value) }
}
