// Stand-in for the host platform: creates the content of a tool window.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ex.ToolWindowEx

interface ToolWindowFactory {
  fun shouldBeAvailable(project: Project): Boolean = true
  fun init(toolWindow: ToolWindowEx) {}
  suspend fun manage(toolWindow: ToolWindowEx, toolWindowManager: ToolWindowManager) {}
  fun createToolWindowContent(project: Project, toolWindow: ToolWindowEx)
}
