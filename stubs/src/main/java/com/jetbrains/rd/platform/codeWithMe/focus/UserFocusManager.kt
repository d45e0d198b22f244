// Stand-in for the host platform: what the local user has focused (a project service).
package com.jetbrains.rd.platform.codeWithMe.focus

import com.intellij.openapi.project.Project

open class UserFocusManager {
  open var currentActiveToolWindowId: String? = null

  companion object {
    @JvmStatic fun getInstance(project: Project): UserFocusManager =
      project.getService(UserFocusManager::class.java) ?: error("No UserFocusManager for $project")
  }
}
