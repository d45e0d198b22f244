// Stand-in for the host platform: puts an entry into an rd map for as long as a lifetime lives.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ViewableMap

/** Puts [key] to [value]; when [lifetime] ends the entry is removed if it still holds [value]. */
fun <K : Any, V : Any> ViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  this[key] = value
  lifetime.onTermination { if (this[key] === value) remove(key) }
}
