// Stand-in for the host platform: the rd protocol holding model extensions.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

interface IProtocol {
  val scheduler: com.jetbrains.rd.util.reactive.IScheduler

  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T
}

open class Protocol(val name: String) : IProtocol {
  override val scheduler: com.jetbrains.rd.util.reactive.IScheduler by lazy {
    com.jetbrains.rd.util.threading.SingleThreadScheduler(com.jetbrains.rd.util.lifetime.Lifetime.Eternal, "$name scheduler")
  }

  private val extensions = java.util.concurrent.ConcurrentHashMap<KClass<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T =
    extensions.computeIfAbsent(clazz) { create() } as T
}
