// Stand-in for the host platform: the project view of a project, holding its panes by id.
package com.intellij.ide.projectView

import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
class ProjectView {
  private val panes = ConcurrentHashMap<String, AbstractProjectViewPane>()

  fun addProjectPane(pane: AbstractProjectViewPane) {
    panes[pane.id] = pane
  }

  fun getProjectViewPaneById(id: String): AbstractProjectViewPane? = panes[id]

  companion object {
    @JvmStatic fun getInstance(project: Project): ProjectView = project.service()
  }
}
