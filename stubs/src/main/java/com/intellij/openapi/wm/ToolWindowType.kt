// Stand-in for the host platform: how a tool window is shown.
package com.intellij.openapi.wm

enum class ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }

enum class ToolWindowContentUiType { TABBED, COMBO }
