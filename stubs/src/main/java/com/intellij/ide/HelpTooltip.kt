// Stand-in for the host platform: a help tooltip installed on a component (shown as the component's plain tooltip).
package com.intellij.ide

import javax.swing.JComponent

class HelpTooltip {
  private var description: String? = null

  fun setDescription(description: String?): HelpTooltip = apply { this.description = description }

  fun installOn(component: JComponent) {
    component.putClientProperty(HelpTooltip::class.java, this)
    component.toolTipText = description
  }

  companion object {
    @JvmStatic fun dispose(component: JComponent) {
      if (component.getClientProperty(HelpTooltip::class.java) == null) return
      component.putClientProperty(HelpTooltip::class.java, null)
      component.toolTipText = null
    }

    /** Hides the tooltip shown for [component]; the plain tooltip hides itself. */
    @JvmStatic fun hide(component: JComponent) {}
  }
}
