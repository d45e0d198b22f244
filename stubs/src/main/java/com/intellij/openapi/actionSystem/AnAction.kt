// Stand-in for the host platform: a user action.
package com.intellij.openapi.actionSystem

abstract class AnAction(val templateText: String? = null) {
  open fun update(e: AnActionEvent) {}
  abstract fun actionPerformed(e: AnActionEvent)
}
