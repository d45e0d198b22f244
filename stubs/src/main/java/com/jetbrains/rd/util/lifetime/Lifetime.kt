// Stand-in for the host platform: the rd lifetime, which terminates once and runs its actions.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()
  @Volatile var isAlive: Boolean = true
    protected set

  fun onTermination(action: () -> Unit) {
    val runNow = synchronized(actions) { if (isAlive) { actions.add(action); false } else true }
    if (runNow) action()
  }

  protected fun doTerminate() {
    val toRun = synchronized(actions) {
      if (!isAlive) return
      isAlive = false
      actions.toList().asReversed().also { actions.clear() }
    }
    toRun.forEach { it() }
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  companion object {
    @JvmField val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition() : Lifetime() {
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = doTerminate()
}
