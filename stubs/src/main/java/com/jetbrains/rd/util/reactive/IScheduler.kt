// Stand-in for the host platform: the rd scheduler.
package com.jetbrains.rd.util.reactive

interface IScheduler {
  fun queue(action: () -> Unit)

  /** Runs [action] through the scheduler, in order with what is already queued. */
  fun invokeOrQueue(action: () -> Unit) = queue(action)
}
