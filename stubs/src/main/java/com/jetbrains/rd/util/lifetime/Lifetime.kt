// Stand-in for the host platform: the rd lifetime, which terminates once and runs its actions.
package com.jetbrains.rd.util.lifetime

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()
  @Volatile var alive: Boolean = true
    protected set

  fun onTermination(action: () -> Unit) {
    val runNow = synchronized(actions) { if (alive) { actions.add(action); false } else true }
    if (runNow) action()
  }

  fun onTerminationIfAlive(action: () -> Unit): Boolean = synchronized(actions) {
    if (alive) actions.add(action)
    alive
  }

  protected fun doTerminate() {
    val toRun = synchronized(actions) {
      if (!alive) return
      alive = false
      actions.toList().asReversed().also { actions.clear() }
    }
    toRun.forEach { it() }
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  companion object {
    @JvmField val Eternal: Lifetime = Lifetime()
  }
}

val Lifetime.isAlive: Boolean get() = alive

val Lifetime.isNotAlive: Boolean get() = !alive

class LifetimeDefinition() : Lifetime() {
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = doTerminate()
}
