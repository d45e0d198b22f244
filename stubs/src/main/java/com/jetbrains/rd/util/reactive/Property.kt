// Stand-in for the host platform: the rd reactive property that fires its listeners.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IPropertyView<out T> {
  val value: T
  val change: ISource<T>
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)

  /** Calls [handler] for each value with a lifetime that ends when the value changes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
    advise(lifetime) { value ->
      current?.terminate()
      val definition = lifetime.createNested()
      current = definition
      handler(definition, value)
    }
  }
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(v: T) { value = v }
}

open class Property<T>(initial: T) : IProperty<T> {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()
  private val changeSignal = Signal<T>()
  override val change: ISource<T> get() = changeSignal

  override var value: T = initial
    set(v) {
      if (field == v) return
      field = v
      listeners.forEach { it(v) }
      changeSignal.fire(v)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
    handler(value)
  }
}
