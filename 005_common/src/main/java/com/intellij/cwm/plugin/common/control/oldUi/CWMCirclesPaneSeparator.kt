/*
 * A thin spacer panel whose background is looked up from UIManager each time it paints.
 */
package com.intellij.cwm.plugin.common.control.oldUi

import com.intellij.util.ui.JBDimension
import java.awt.Graphics
import javax.swing.JPanel
import javax.swing.UIManager

class CWMCirclesPaneSeparator internal constructor() : JPanel() {
  init {
    preferredSize = JBDimension(1, 10)
    minimumSize = JBDimension(1, 10)
  }

  override fun paint(g: Graphics?) {
    // Set before super.paint so the fill uses the current look-and-feel color.
    background = UIManager.getColor(backgroundKey)
    super.paint(g)
  }

  companion object {
    private val backgroundKey: String
      get() = ""
  }
}
