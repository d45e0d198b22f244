/*
 * Shows a non-modal demo dialog holding one CWMCoolUserWidget per character, wrapped left to
 * right, each drawn red with white text.
 */
package com.intellij.cwm.plugin.common.control.icons.coolIcon

import com.intellij.openapi.ui.DialogWrapper
import com.intellij.util.ui.WrapLayout
import java.awt.Color
import java.awt.FlowLayout
import javax.swing.JComponent
import javax.swing.JPanel

internal class CWMCoolIconDemoActionDialog : DialogWrapper(null, false) {
  init {
    setSize(500, 500)
    init()
  }

  override fun createCenterPanel(): JComponent {
    val mainPanel = JPanel(WrapLayout(FlowLayout.LEFT))

    // The range also covers the seven punctuation characters between '9' and 'A', so this makes 43
    // widgets.
    for (i in '0'..'Z') {
      val demo = CWMCoolUserWidget(i.toString())
      demo.background = Color.RED
      demo.foreground = Color.WHITE
      mainPanel.add(demo)
    }

    return mainPanel
  }
}
