package com.intellij.cwm.plugin.common.telephony

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.reactive.Signal

class OpenCallWindowAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {
    e.project?.let { openCallWindow(it) }
  }

  companion object {
    /** Fired with the project whose call window is opened; the call window listens to it. */
    val callWindowRequested = Signal<Project>()

    fun openCallWindow(project: Project) {
      callWindowRequested.fire(project)
    }
  }
}
