// Stand-in for the host platform: a toolbar of actions.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent

  /** Updates the toolbar's actions now: the toolbar lays out and paints its component again. */
  fun updateActionsImmediately() {
    component.revalidate()
    component.repaint()
  }

  companion object {
    @JvmField val DEFAULT_MINIMUM_BUTTON_SIZE: java.awt.Dimension = com.intellij.util.ui.JBUI.size(22, 22)

    /** The toolbar [component] stands in, or null. */
    @JvmStatic fun findToolbarBy(component: java.awt.Component?): ActionToolbar? =
      com.intellij.ui.ComponentUtil.getParentOfType(ActionToolbar::class.java, component)
  }
}
