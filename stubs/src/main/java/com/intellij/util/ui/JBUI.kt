// Stand-in for the host platform: UI scaling helpers (scale factor 1).
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale

object JBUI {
  @JvmStatic fun scale(value: Int): Int = JBUIScale.scale(value)

  @JvmStatic fun size(width: Int, height: Int): JBDimension = JBDimension(width, height)

  @JvmStatic fun insets(top: Int, left: Int, bottom: Int, right: Int): JBInsets =
    JBInsets(scale(top), scale(left), scale(bottom), scale(right))

  @JvmStatic fun insetsTop(top: Int): JBInsets = insets(top, 0, 0, 0)

  @JvmStatic fun insetsBottom(bottom: Int): JBInsets = insets(0, 0, bottom, 0)

  @JvmStatic fun emptyInsets(): JBInsets = JBInsets.emptyInsets()

  @JvmStatic fun insets(topBottom: Int, leftRight: Int): JBInsets =
    JBInsets(scale(topBottom), scale(leftRight), scale(topBottom), scale(leftRight))

  object Fonts {
    @JvmStatic fun smallFont(): JBFont = JBFont.small()
  }

  object CurrentTheme {
    object MainToolbar {
      object Dropdown {
        @JvmStatic fun borderInsets(): java.awt.Insets = JBInsets(scale(3), scale(8), scale(3), scale(8))
      }

      object Button {
        @JvmStatic fun hoverArc(): JBValue = JBValue(8f)
      }
    }

    object Popup {
      object Selection {
        @JvmField val ARC: java.util.function.Supplier<Int> = java.util.function.Supplier { scale(8) }
        @JvmField val LEFT_RIGHT_INSET: java.util.function.Supplier<Int> = java.util.function.Supplier { scale(6) }
      }
    }

    object LicenseDialog {
      @JvmStatic fun getSeparatorColor(): java.awt.Color = java.awt.Color(0xD3, 0xD5, 0xDB)

      object LicenseList {
        @JvmStatic fun getSeparatorColor(): java.awt.Color = java.awt.Color(0xEB, 0xEC, 0xF0)
      }
    }

    object StatusBar {
      object Widget {
        @JvmStatic fun borderName(): String = "StatusBar.Widget.border"
        @JvmStatic fun iconBorderName(): String = "StatusBar.Widget.iconBorder"
      }
    }
  }

  object Borders {
    @JvmStatic fun empty(): javax.swing.border.Border = javax.swing.border.EmptyBorder(0, 0, 0, 0)
    @JvmStatic fun empty(offsets: Int): JBEmptyBorder = empty(offsets, offsets, offsets, offsets)
    @JvmStatic fun empty(top: Int, left: Int, bottom: Int, right: Int): JBEmptyBorder = JBEmptyBorder(top, left, bottom, right)
    @JvmStatic fun empty(topBottom: Int, leftRight: Int): JBEmptyBorder = empty(topBottom, leftRight, topBottom, leftRight)
    @JvmStatic fun empty(insets: java.awt.Insets): javax.swing.border.Border = javax.swing.border.EmptyBorder(insets)
    @JvmStatic fun emptyTop(top: Int): JBEmptyBorder = JBEmptyBorder(top, 0, 0, 0)
    @JvmStatic fun emptyRight(right: Int): javax.swing.border.Border = empty(0, 0, 0, right)
    @JvmStatic fun compound(outside: javax.swing.border.Border?, inside: javax.swing.border.Border?): javax.swing.border.Border =
      javax.swing.border.CompoundBorder(outside, inside)
    @JvmStatic fun customLine(color: java.awt.Color): javax.swing.border.Border = customLine(color, 1, 1, 1, 1)
    @JvmStatic fun customLine(color: java.awt.Color, top: Int, left: Int, bottom: Int, right: Int): javax.swing.border.Border =
      javax.swing.border.MatteBorder(scale(top), scale(left), scale(bottom), scale(right), color)
  }

  object Panels {
    @JvmStatic fun simplePanel(center: java.awt.Component): javax.swing.JPanel =
      javax.swing.JPanel(java.awt.BorderLayout()).apply { add(center, java.awt.BorderLayout.CENTER) }
  }
}
