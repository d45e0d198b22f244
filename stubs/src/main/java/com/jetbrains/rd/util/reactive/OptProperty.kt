// Stand-in for the host platform: the rd optional property that fires its listeners once set.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

class OptProperty<T : Any>() {
  constructor(initial: T) : this() { valueOrNull = initial }

  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  @Volatile var valueOrNull: T? = null
    private set

  fun set(v: T) {
    if (valueOrNull == v) return
    valueOrNull = v
    listeners.forEach { it(v) }
  }

  fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    valueOrNull?.let(handler)
  }
}

val <T : Any> OptProperty<T>.valueOrThrow: T get() = valueOrNull ?: error("property is not set")

fun <T : Any> OptProperty<T>.valueOrDefault(default: T): T = valueOrNull ?: default
