// Stand-in for the host platform: the rd protocol holding model extensions.
package com.jetbrains.rd.framework

import kotlin.reflect.KClass

interface IProtocol {
  val scheduler: com.jetbrains.rd.util.reactive.IScheduler

  fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T
}

open class Protocol(val name: String) : IProtocol {
  private var givenScheduler: com.jetbrains.rd.util.reactive.IScheduler? = null
  var serializers: Serializers = Serializers(null)
    private set
  var lifetime: com.jetbrains.rd.util.lifetime.Lifetime = com.jetbrains.rd.util.lifetime.Lifetime.Eternal
    private set

  /** A protocol sending through [wire] on [scheduler] while [lifetime] lives. */
  constructor(name: String, serializers: Serializers, identities: Identities, scheduler: com.jetbrains.rd.util.reactive.IScheduler,
              wire: IWire, lifetime: com.jetbrains.rd.util.lifetime.Lifetime) : this(name) {
    this.serializers = serializers
    this.givenScheduler = scheduler
    this.lifetime = lifetime
  }

  override val scheduler: com.jetbrains.rd.util.reactive.IScheduler by lazy {
    givenScheduler ?: com.jetbrains.rd.util.threading.SingleThreadScheduler(com.jetbrains.rd.util.lifetime.Lifetime.Eternal, "$name scheduler")
  }

  private val extensions = java.util.concurrent.ConcurrentHashMap<KClass<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getOrCreateExtension(clazz: KClass<T>, create: () -> T): T =
    extensions.computeIfAbsent(clazz) { create() } as T
}
