// Stand-in for the host platform: Swing helpers.
package com.intellij.util.ui

import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities

object UIUtil {
  @JvmStatic fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }
}
