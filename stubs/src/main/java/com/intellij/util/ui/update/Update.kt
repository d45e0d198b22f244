// Stand-in for the host platform: a task queued in a merging update queue.
package com.intellij.util.ui.update

abstract class Update(val identity: Any) : Runnable {
  /** Whether this update makes [update] needless, so that the queue drops it. */
  open fun canEat(update: Update): Boolean = false
}
