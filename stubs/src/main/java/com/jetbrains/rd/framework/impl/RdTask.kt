// Stand-in for the host platform: the pending answer of an rd call, completed once.
package com.jetbrains.rd.framework.impl

import kotlinx.coroutines.CompletableDeferred

class RdTask<T> {
  private val deferred = CompletableDeferred<T>()

  fun set(value: T) {
    deferred.complete(value)
  }

  val isCompleted: Boolean get() = deferred.isCompleted

  suspend fun await(): T = deferred.await()

  companion object {
    fun <T> fromResult(value: T): RdTask<T> = RdTask<T>().apply { set(value) }
  }
}
