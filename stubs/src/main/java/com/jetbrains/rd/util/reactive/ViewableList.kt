// Stand-in for the host platform: the rd viewable list that tells its listeners of changes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IViewableList<T> : List<T> {
  /** Calls [handler] with (added, element) for current elements and for each later change. */
  fun advise(lifetime: Lifetime, handler: (Boolean, T) -> Unit)

  /** A change of the list: [added] tells whether [newValueOpt] came in or went out. */
  class Event<T>(val added: Boolean, val newValueOpt: T)

  fun advise(lifetime: Lifetime, handler: (Event<T>) -> Unit) = advise(lifetime) { added: Boolean, value: T -> handler(Event(added, value)) }

  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, Int, T) -> Unit) = advise(lifetime) { added: Boolean, value: T ->
    handler(if (added) AddRemove.Add else AddRemove.Remove, indexOf(value), value)
  }

  /** Calls [handler] for each element with a lifetime that ends when the element is removed. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val lifetimes = java.util.IdentityHashMap<T, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { added: Boolean, element: T ->
      if (added) {
        val definition = lifetime.createNested()
        synchronized(lifetimes) { lifetimes[element] = definition }
        handler(definition.lifetime, indexOf(element), element)
      }
      else synchronized(lifetimes) { lifetimes.remove(element) }?.terminate()
    }
  }
}

enum class AddRemove { Add, Remove }

class ViewableList<T>(private val storage: MutableList<T> = java.util.concurrent.CopyOnWriteArrayList()) :
  IViewableList<T>, MutableList<T> by storage {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Boolean, T) -> Unit>()

  override fun add(element: T): Boolean {
    storage.add(element)
    listeners.forEach { it(true, element) }
    return true
  }

  override fun remove(element: T): Boolean {
    if (!storage.remove(element)) return false
    listeners.forEach { it(false, element) }
    return true
  }

  override fun removeAt(index: Int): T {
    val element = storage.removeAt(index)
    listeners.forEach { it(false, element) }
    return element
  }

  /** Calls [handler] for each element with a lifetime that ends when the element is removed. */
  override fun view(lifetime: Lifetime, handler: (Lifetime, Int, T) -> Unit) {
    val lifetimes = java.util.IdentityHashMap<T, com.jetbrains.rd.util.lifetime.LifetimeDefinition>()
    advise(lifetime) { added, element ->
      if (added) {
        val definition = lifetime.createNested()
        synchronized(lifetimes) { lifetimes[element] = definition }
        handler(definition.lifetime, storage.indexOf(element), element)
      }
      else synchronized(lifetimes) { lifetimes.remove(element) }?.terminate()
    }
  }

  override fun advise(lifetime: Lifetime, handler: (Boolean, T) -> Unit) {
    storage.forEach { handler(true, it) }
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}
