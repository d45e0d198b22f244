// Stand-in for the host platform: UI scaling helpers (scale factor 1).
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale

object JBUI {
  @JvmStatic fun scale(value: Int): Int = JBUIScale.scale(value)

  @JvmStatic fun size(width: Int, height: Int): JBDimension = JBDimension(width, height)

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
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): javax.swing.border.Border =
      javax.swing.border.EmptyBorder(scale(top), scale(left), scale(bottom), scale(right))
  }

  object Panels {
    @JvmStatic fun simplePanel(center: java.awt.Component): javax.swing.JPanel =
      javax.swing.JPanel(java.awt.BorderLayout()).apply { add(center, java.awt.BorderLayout.CENTER) }
  }
}
