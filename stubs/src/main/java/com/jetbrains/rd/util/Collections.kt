// Stand-in for the host platform: rd collection helpers bound to a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [value] for as long as [lifetime] lives; the value must not be in the list yet. */
fun <T> MutableList<T>.addUnique(lifetime: Lifetime, value: T) {
  require(!contains(value)) { "Value is already in the list: $value" }
  add(value)
  lifetime.onTermination { remove(value) }
}

/** Puts [key] to [value] for as long as [lifetime] lives; the key must not be in the map yet. */
fun <K, V> MutableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(!containsKey(key)) { "Key is already in the map: $key" }
  put(key, value)
  lifetime.onTermination { remove(key) }
}
