package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.fs.ThinClientVirtualFileSystem

class ThinClientProjectViewPaneBinding(
  val project: Project,
  val model: RdProjectViewPaneModel,
  val lifetime: Lifetime,
  val fileSystem: ThinClientVirtualFileSystem?,
) {
  fun triggerDefaultAction(id: Int) {
    model.triggerDefaultAction.fire(id)
  }
}
