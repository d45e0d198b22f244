// Stand-in for the host platform: creates scroll panes.
package com.intellij.ui

import com.intellij.ui.components.JBScrollPane
import java.awt.Component
import javax.swing.JScrollPane

object ScrollPaneFactory {
  @JvmStatic fun createScrollPane(view: Component?): JScrollPane = createScrollPane(view, false)

  @JvmStatic fun createScrollPane(view: Component?, withoutBorder: Boolean): JScrollPane =
    JBScrollPane(view).apply { if (withoutBorder) border = null }
}
