// Stand-in for the host platform: the window manager.
package com.intellij.openapi.wm.ex

import javax.swing.JFrame

open class WindowManagerEx {
  private val fallbackFrame by lazy { JFrame() }

  /**
   * Falls back to a hidden JFrame rather than null, unlike the platform.
   */
  open fun findVisibleFrame(): JFrame =
    java.awt.Frame.getFrames().filterIsInstance<JFrame>().firstOrNull { it.isVisible } ?: fallbackFrame

  companion object {
    private val instance = WindowManagerEx()
    @JvmStatic fun getInstanceEx(): WindowManagerEx = instance
  }
}
