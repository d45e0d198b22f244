// Stand-in for the host platform: the rd signal that fires its listeners.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)

  /** Like [advise], with each call of [handler] run on [scheduler]. */
  fun adviseOn(lifetime: Lifetime, scheduler: IScheduler, handler: (T) -> Unit) = advise(lifetime) { value -> scheduler.queue { handler(value) } }
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

class Signal<T> : ISignal<T> {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) = listeners.forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}
