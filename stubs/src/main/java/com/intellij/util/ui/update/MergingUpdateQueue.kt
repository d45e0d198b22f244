// Stand-in for the host platform: a queue that merges the updates queued within a time span and runs them on the EDT.
package com.intellij.util.ui.update

import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.Timer

open class MergingUpdateQueue(val name: String, var mergingTimeSpan: Int, isActive: Boolean, modalityStateComponent: JComponent?) {
  private val pending = ArrayList<Update>()
  private val timer = Timer(mergingTimeSpan) { flush() }.apply { isRepeats = false }

  fun queue(update: Update) {
    synchronized(pending) {
      if (pending.any { it.canEat(update) }) return
      pending.removeIf { update.canEat(it) }
      pending.add(update)
    }
    if (!timer.isRunning) {
      timer.initialDelay = mergingTimeSpan
      timer.start()
    }
  }

  private fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  companion object {
    @JvmField val ANY_COMPONENT: JComponent = JPanel()
  }
}
