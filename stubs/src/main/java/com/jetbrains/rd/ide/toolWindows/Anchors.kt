// Stand-in for the host platform: maps client tool window positions to anchors.
package com.jetbrains.rd.ide.toolWindows

import com.intellij.openapi.wm.ToolWindowAnchor
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition

fun toIdeaAnchor(position: BeToolWindowPosition): ToolWindowAnchor = when (position) {
  BeToolWindowPosition.Left -> ToolWindowAnchor.LEFT
  BeToolWindowPosition.Right -> ToolWindowAnchor.RIGHT
  BeToolWindowPosition.Bottom -> ToolWindowAnchor.BOTTOM
  BeToolWindowPosition.Top -> ToolWindowAnchor.TOP
}
