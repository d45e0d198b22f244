// Stand-in for the host platform: an action that may run while indexes are being built.
package com.intellij.openapi.project

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction

abstract class DumbAwareAction : AnAction(), DumbAware {
  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT
}
