// Stand-in for the host platform: a hidden container that keeps components of client-rendered popups showing.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.awt.Component
import javax.swing.JPanel

class ShowingContainer private constructor() {
  private val panel = JPanel(null)

  fun add(component: Component) {
    panel.add(component)
  }

  fun remove(component: Component) {
    panel.remove(component)
  }

  companion object {
    private val containers = java.util.WeakHashMap<Any, ShowingContainer>()
    private val noProject = Any()

    @JvmStatic fun getInstance(project: Project?): ShowingContainer =
      synchronized(containers) { containers.getOrPut(project ?: noProject) { ShowingContainer() } }
  }
}
