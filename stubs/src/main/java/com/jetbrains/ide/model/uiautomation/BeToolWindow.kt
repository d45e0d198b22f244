// Stand-in for the host platform: the rd model of a tool window shown on the client.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty

enum class BeToolWindowState { Hidden, Shown, Active }

enum class BeToolWindowPosition { Left, Right, Bottom, Top }

class BeToolWindow(
  val title: BeLabel,
  val position: BeToolWindowPosition,
  val canCloseContents: Boolean,
  val sideTool: Boolean,
) : BeControl() {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}
