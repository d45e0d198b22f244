// Stand-in for the host platform: an action that does nothing.
package com.intellij.openapi.actionSystem

open class EmptyAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}
}
