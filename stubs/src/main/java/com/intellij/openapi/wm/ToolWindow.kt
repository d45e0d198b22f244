// Stand-in for the host platform: a tool window.
package com.intellij.openapi.wm

import javax.swing.JComponent

interface ToolWindow {
  val isVisible: Boolean
  val component: JComponent
  fun show()
}
