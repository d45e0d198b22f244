// Stand-in for the host platform: the rd scheduler running actions on one thread until its lifetime ends.
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

class SingleThreadScheduler(lifetime: Lifetime, name: String) : IScheduler {
  private val executor = Executors.newSingleThreadExecutor { Thread(it, name).apply { isDaemon = true } }

  init {
    lifetime.onTermination { executor.shutdown() }
  }

  override fun queue(action: () -> Unit) {
    executor.execute(action)
  }
}
