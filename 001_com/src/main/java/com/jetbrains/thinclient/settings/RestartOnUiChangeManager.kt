/*
 * Keeps one application-wide flag saying whether the restart dialog should appear after a UI
 * change. It starts as true, and callers reach the single service through getInstance to read or
 * overwrite it.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.serviceNotFoundError
import com.intellij.util.getApplication
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class RestartOnUiChangeManager : LifetimedService() {
  private var showRestartDialog = true

  fun getShowRestartDialogOption(): Boolean = showRestartDialog

  fun setShowRestartDialog(shouldRestart: Boolean) {
    showRestartDialog = shouldRestart
  }

  companion object {
    /**
     * Looks the service up in the application container on each call; if none is registered,
     * serviceNotFoundError is raised rather than returning null.
     */
    fun getInstance(): RestartOnUiChangeManager {
      val application = getApplication()
      return application.getService(RestartOnUiChangeManager::class.java)
             ?: serviceNotFoundError(application, RestartOnUiChangeManager::class.java)
    }
  }
}
