// Stand-in for the host platform: usage statistics of toolbar clicks (kept in memory, sent nowhere).
package com.intellij.internal.statistic.collectors.fus.ui.persistence

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DataContext
import java.awt.event.InputEvent
import java.util.concurrent.CopyOnWriteArrayList

object ToolbarClicksCollector {
  /** The recorded clicks: action class name and place. */
  val clicks: MutableList<Pair<String, String>> = CopyOnWriteArrayList()

  @JvmStatic fun record(action: AnAction, place: String, inputEvent: InputEvent?, dataContext: DataContext) {
    clicks.add(action.javaClass.name to place)
  }
}
