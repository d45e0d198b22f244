package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project

/** Where the user being followed (the lead) has its focus: its editor and its active tool window. */
@Service(Service.Level.PROJECT)
class CWMUserFocusHost {
  @Volatile var leadEditor: Editor? = null
  @Volatile var leadActiveToolWindowId: String? = null

  fun isLeadEditor(editor: Editor): Boolean = leadEditor === editor

  companion object {
    fun getInstance(project: Project): CWMUserFocusHost = project.service()
  }
}
