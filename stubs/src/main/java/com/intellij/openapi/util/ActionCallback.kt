// Stand-in for the host platform: a callback that is done or rejected once.
package com.intellij.openapi.util

class ActionCallback(done: Boolean = false) {
  @Volatile var isDone: Boolean = done
    private set

  fun setDone(): ActionCallback = apply { isDone = true }

  @Volatile var isRejected: Boolean = false
    private set

  fun setRejected(): ActionCallback = apply { isRejected = true }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback(true)
    @JvmField val REJECTED: ActionCallback = ActionCallback().setRejected()
  }
}
