// Stand-in for the host platform: the settings controller of a remote-development side.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController

abstract class RdSettingsController(private val project: Project?) : DelegatedSettingsController {
  protected val componentManager: ComponentManager
    get() = (project as? ComponentManager) ?: ApplicationManager.getApplication()

  protected abstract val storageService: Any

  abstract fun createProjectController(project: Project): DelegatedSettingsController
}
