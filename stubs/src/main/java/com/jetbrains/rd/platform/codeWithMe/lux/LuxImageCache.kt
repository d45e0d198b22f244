// Stand-in for the host platform: the cache of images sent to clients; tells listeners which items were dropped.
package com.jetbrains.rd.platform.codeWithMe.lux

import java.util.concurrent.CopyOnWriteArrayList

abstract class LuxImageCache {
  private val removedListeners = CopyOnWriteArrayList<(List<Any>) -> Unit>()

  fun onItemsRemoved(listener: (List<Any>) -> Unit) {
    removedListeners.add(listener)
  }

  protected fun fireItemsRemoved(items: List<Any>) = removedListeners.forEach { it(items) }

  class Backend : LuxImageCache() {
    private val items = LinkedHashMap<Any, Any>()

    fun put(key: Any, image: Any) = synchronized(items) { items[key] = image }

    fun remove(keys: List<Any>) {
      val removed = synchronized(items) { keys.filter { items.remove(it) != null } }
      if (removed.isNotEmpty()) fireItemsRemoved(removed)
    }
  }
}
