// Stand-in for the host platform: the tool window manager of the host's own frame.
package com.intellij.openapi.wm.impl

import com.intellij.openapi.wm.ToolWindowManager

abstract class ToolWindowManagerImpl : ToolWindowManager() {
  abstract fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean)
}
