// Stand-in for the host platform: an rd scheduler over an executor.
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.IScheduler
import java.util.concurrent.Executor

fun Executor.asRdScheduler(executionOrder: ExecutionOrder): IScheduler = object : IScheduler {
  override fun queue(action: () -> Unit) = execute(action)

  override fun toString(): String = "Scheduler($executionOrder) over ${this@asRdScheduler}"
}
