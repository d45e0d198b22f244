// Stand-in for the host platform: Swing tree helpers.
package com.intellij.util

import java.awt.Component
import javax.swing.SwingUtilities

object IJSwingUtilities {
  @JvmStatic fun updateComponentTreeUI(component: Component?) {
    if (component != null) SwingUtilities.updateComponentTreeUI(component)
  }
}
