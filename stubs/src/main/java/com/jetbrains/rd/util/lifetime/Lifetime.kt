// Stand-in for the host platform: the rd lifetime, which terminates once and runs its actions.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.cancel

open class Lifetime internal constructor() {
  private val actions = ArrayList<() -> Unit>()
  @Volatile var alive: Boolean = true
    protected set

  fun onTermination(action: () -> Unit) {
    val runNow = synchronized(actions) { if (alive) { actions.add(action); false } else true }
    if (runNow) action()
  }

  fun onTermination(closeable: java.io.Closeable) = onTermination { closeable.close() }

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

  /** A scope of coroutines cancelled when this lifetime ends. */
  val coroutineScope: kotlinx.coroutines.CoroutineScope by lazy {
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.Default)
      .also { scope -> onTermination { scope.cancel() } }
  }

  fun <T> bracketIfAlive(opening: () -> T, terminationAction: () -> Unit): T? {
    if (!alive) return null
    val result = opening()
    if (!onTerminationIfAlive(terminationAction)) terminationAction()
    return result
  }

  /** Runs [opening] now and [closing] when the lifetime ends. */
  fun <T> bracket(opening: () -> T, closing: () -> Unit): T {
    val result = opening()
    onTermination(closing)
    return result
  }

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

  fun terminate(supportsTerminationUnderExecution: Boolean) = doTerminate()
}
