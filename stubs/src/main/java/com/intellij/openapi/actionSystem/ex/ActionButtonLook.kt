// Stand-in for the host platform: how toolbar buttons paint their background (hovered or pressed ones get the button's background).
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Graphics
import javax.swing.JComponent

open class ActionButtonLook {
  fun paintBackground(g: Graphics, component: JComponent) {
    val state = (component as? ActionButtonComponent)?.popState ?: ActionButtonComponent.NORMAL
    if (state == ActionButtonComponent.NORMAL) return
    g.color = component.background
    g.fillRect(0, 0, component.width, component.height)
  }

  /** Rereads the look from the current theme; this look keeps nothing from it. */
  fun updateUI() {}

  companion object {
    @JvmField val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}
