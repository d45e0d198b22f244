// Stand-in for the host platform: the rd-platform dispatcher of a protocol scheduler, with a background scheduler beside it.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executors

class RdDispatcher internal constructor(val scheduler: IScheduler) {
  val backgroundScheduler: IScheduler = object : IScheduler {
    override fun queue(action: () -> Unit) = background.execute(action)
  }

  private companion object {
    val background = Executors.newCachedThreadPool { Thread(it, "rd background").apply { isDaemon = true } }
  }
}

val IScheduler.asRdDispatcher: RdDispatcher
  get() = RdDispatcher(this)
