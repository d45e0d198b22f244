// Stand-in for the host platform: Swing helpers.
package com.intellij.util.ui

import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities

object UIUtil {
  private val fosterParents = java.util.Collections.synchronizedMap(java.util.WeakHashMap<java.awt.Window, Component>())

  @JvmStatic fun setFosterParent(window: java.awt.Window, parent: Component?) {
    if (parent == null) fosterParents.remove(window) else fosterParents[window] = parent
  }

  @JvmStatic fun getFosterParent(window: java.awt.Window): Component? = fosterParents[window]

  @JvmStatic fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }
}
