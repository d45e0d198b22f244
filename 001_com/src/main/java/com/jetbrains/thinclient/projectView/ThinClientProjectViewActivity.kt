package com.jetbrains.thinclient.projectView

import com.intellij.ide.projectView.ProjectView
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.thinclient.fs.ThinClientVirtualFileSystem

// Shows a pane in the project view for each project-view pane model the backend gives the project
internal class ThinClientProjectViewActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    val model = project.frontendProjectSession.protocolModel.projectViewModel
    val fileSystem = ThinClientVirtualFileSystem(model.fileSystem)
    model.panes.view(project.lifetime) { lifetime, _, pane ->
      ProjectView.getInstance(project).addProjectPane(ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, pane, lifetime, fileSystem)))
    }
  }
}
