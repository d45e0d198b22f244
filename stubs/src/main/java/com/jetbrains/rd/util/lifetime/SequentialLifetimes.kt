// Stand-in for the host platform: rd sequential lifetimes, where starting the next one ends the current one.
package com.jetbrains.rd.util.lifetime

class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  fun next(): LifetimeDefinition {
    terminateCurrent()
    return parent.createNested().also { current = it }
  }

  fun terminateCurrent() {
    val definition = current ?: return
    current = null
    definition.terminate()
  }
}
