// Stand-in for the host platform: the rd viewable map that tells its listeners of changes.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

interface IViewableMap<K : Any, V : Any> : Map<K, V> {
  /** Calls [handler] with (added, entry) for current entries and for each later change. */
  fun adviseEntries(lifetime: Lifetime, handler: (Boolean, Map.Entry<K, V>) -> Unit)

  /** Calls [handler] for each entry with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
    val lifetimes = HashMap<K, LifetimeDefinition>()
    adviseEntries(lifetime) { added, entry ->
      synchronized(lifetimes) { lifetimes.remove(entry.key) }?.terminate()
      if (added) {
        val definition = lifetime.createNested()
        synchronized(lifetimes) { lifetimes[entry.key] = definition }
        handler(definition, entry)
      }
    }
  }

  /** Calls [handler] with (Add or Remove, key, value) for current entries and for each later change. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) = adviseEntries(lifetime) { added, entry ->
    handler(if (added) AddRemove.Add else AddRemove.Remove, entry.key, entry.value)
  }

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) = view(lifetime) { lt: Lifetime, entry: Map.Entry<K, V> ->
    handler(lt, entry.key, entry.value)
  }
}

class ViewableMap<K : Any, V : Any> : IViewableMap<K, V> {
  private val storage = java.util.concurrent.ConcurrentHashMap<K, V>()
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<(Boolean, Map.Entry<K, V>) -> Unit>()

  override val size: Int get() = storage.size
  override val keys: Set<K> get() = storage.keys
  override val values: Collection<V> get() = storage.values
  override val entries: Set<Map.Entry<K, V>> get() = storage.entries
  override fun isEmpty() = storage.isEmpty()
  override fun containsKey(key: K) = storage.containsKey(key)
  override fun containsValue(value: V) = storage.containsValue(value)
  override fun get(key: K): V? = storage[key]

  operator fun set(key: K, value: V) {
    val old = storage.put(key, value)
    if (old == value) return
    if (old != null) listeners.forEach { it(false, java.util.AbstractMap.SimpleImmutableEntry(key, old)) }
    listeners.forEach { it(true, java.util.AbstractMap.SimpleImmutableEntry(key, value)) }
  }

  fun remove(key: K): V? {
    val old = storage.remove(key) ?: return null
    listeners.forEach { it(false, java.util.AbstractMap.SimpleImmutableEntry(key, old)) }
    return old
  }

  override fun adviseEntries(lifetime: Lifetime, handler: (Boolean, Map.Entry<K, V>) -> Unit) {
    storage.entries.toList().forEach { handler(true, java.util.AbstractMap.SimpleImmutableEntry(it.key, it.value)) }
    listeners.add(handler)
    lifetime.onTermination { listeners.remove(handler) }
  }
}
