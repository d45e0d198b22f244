// Stand-in for the host platform: the save-and-sync handler.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  data class SaveTask(val project: com.intellij.openapi.project.Project? = null, val forceSavingAllSettings: Boolean = false)
}
