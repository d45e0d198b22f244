/*
 * Provides the frontend settings controller. It takes its storage from the frontend settings
 * storage service and builds a fresh controller of the same class for each project it is handed.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController
import com.jetbrains.rd.platform.codeWithMe.settings.RdSettingsController

class FrontendSettingsController (project: Project? = null) : RdSettingsController(project) {
  /**
   * Resolved from componentManager on every access rather than cached; a missing service ends in
   * serviceNotFoundError instead of null.
   */
  override val storageService: FrontendSettingsStorageService
    get() = componentManager.getService(FrontendSettingsStorageService::class.java)
            ?: serviceNotFoundError(componentManager, FrontendSettingsStorageService::class.java)

  override fun createProjectController(project: Project): DelegatedSettingsController {
    return FrontendSettingsController(project) as DelegatedSettingsController
  }
}
