// Stand-in for the host platform: the side a tool window is docked to.
package com.intellij.openapi.wm

class ToolWindowAnchor private constructor(private val name: String) {
  override fun toString(): String = name

  companion object {
    @JvmField val TOP: ToolWindowAnchor = ToolWindowAnchor("top")
    @JvmField val LEFT: ToolWindowAnchor = ToolWindowAnchor("left")
    @JvmField val BOTTOM: ToolWindowAnchor = ToolWindowAnchor("bottom")
    @JvmField val RIGHT: ToolWindowAnchor = ToolWindowAnchor("right")
  }
}
