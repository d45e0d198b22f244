// Stand-in for the host platform: rd's stack of process-wide instances of a type.
package com.jetbrains.rd.util

import kotlin.reflect.KClass

class Statics<T : Any> private constructor() {
  private val stack = java.util.concurrent.CopyOnWriteArrayList<T>()

  val value: T? get() = stack.lastOrNull()

  fun push(value: T) {
    stack.add(value)
  }

  companion object {
    private val all = java.util.concurrent.ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(kclass: KClass<T>): Statics<T> = all.getOrPut(kclass) { Statics<T>() } as Statics<T>
  }
}
