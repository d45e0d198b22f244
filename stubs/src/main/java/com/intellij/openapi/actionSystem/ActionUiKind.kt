// Stand-in for the host platform: the kind of UI an action is shown in.
package com.intellij.openapi.actionSystem

interface ActionUiKind {
  companion object {
    @JvmField val TOOLBAR: ActionUiKind = object : ActionUiKind {
      override fun toString(): String = "TOOLBAR"
    }
  }
}
