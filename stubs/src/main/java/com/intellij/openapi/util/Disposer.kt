// Stand-in for the host platform: the tree of disposables; disposing a parent disposes its children first.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

/**
 * Registering a child under a parent that is already disposed is accepted here without error,
 * whereas the platform's Disposer throws.
 */
object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()

  @JvmStatic fun register(parent: Disposable, child: Disposable) {
    synchronized(children) { children.getOrPut(parent) { ArrayList() }.add(child) }
  }

  private val disposed = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(java.util.WeakHashMap<Disposable, Boolean>()))

  @JvmStatic fun newDisposable(): Disposable = Disposable { }

  @JvmStatic fun isDisposed(disposable: Disposable): Boolean = disposable in disposed

  @JvmStatic fun dispose(disposable: Disposable) {
    if (!disposed.add(disposable)) return
    val own = synchronized(children) { children.remove(disposable) }.orEmpty()
    own.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
