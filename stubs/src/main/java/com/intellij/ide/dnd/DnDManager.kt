// Stand-in for the host platform: the drag-and-drop manager, which records the sources and targets of each component.
package com.intellij.ide.dnd

import javax.swing.JComponent

open class DnDManager {
  private val sources = HashMap<JComponent, MutableList<DnDSource>>()
  private val targets = HashMap<JComponent, MutableList<DnDTarget>>()

  fun registerSource(source: DnDSource, component: JComponent) {
    synchronized(sources) { sources.getOrPut(component) { ArrayList() }.add(source) }
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    synchronized(targets) { targets.getOrPut(component) { ArrayList() }.add(target) }
  }

  companion object {
    private val shared by lazy { DnDManager() }

    @JvmStatic fun getInstance(): DnDManager = shared
  }
}
