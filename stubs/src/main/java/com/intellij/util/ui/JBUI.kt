// Stand-in for the host platform: UI scaling helpers (scale factor 1).
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale

object JBUI {
  @JvmStatic fun scale(value: Int): Int = JBUIScale.scale(value)

  object CurrentTheme {
    object StatusBar {
      object Widget {
        @JvmStatic fun borderName(): String = "StatusBar.Widget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBar.Widget.iconBorder"
      }
    }
  }

  object Borders {
    @JvmStatic fun empty(): javax.swing.border.Border = javax.swing.border.EmptyBorder(0, 0, 0, 0)
  }

  object Panels {
    @JvmStatic fun simplePanel(center: java.awt.Component): javax.swing.JPanel =
      javax.swing.JPanel(java.awt.BorderLayout()).apply { add(center, java.awt.BorderLayout.CENTER) }
  }
}
