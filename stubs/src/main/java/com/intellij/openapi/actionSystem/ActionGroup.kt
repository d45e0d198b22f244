// Stand-in for the host platform: a group of actions.
package com.intellij.openapi.actionSystem

abstract class ActionGroup(templateText: String? = null) : AnAction(templateText) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup(templateText: String? = null, actions: List<AnAction> = emptyList()) : ActionGroup(templateText) {
  private val children = actions.toMutableList()

  fun add(action: AnAction) {
    children.add(action)
  }

  fun addAll(vararg actions: AnAction) {
    children.addAll(actions)
  }

  fun removeAll() {
    children.clear()
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}
