// Stand-in for the host platform: a disposable that is disposed when its lifetime ends.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

/** A lifetime that ends when this disposable is disposed. */
fun Disposable.defineNestedLifetime(): com.jetbrains.rd.util.lifetime.LifetimeDefinition {
  val definition = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
  Disposer.register(this) { definition.terminate() }
  return definition
}

fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val disposable = Disposable { }
  onTermination { Disposer.dispose(disposable) }
  return disposable
}
