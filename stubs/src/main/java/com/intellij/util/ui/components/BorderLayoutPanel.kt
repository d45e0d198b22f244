// Stand-in for the host platform: a panel with a border layout and helpers to fill its sides.
package com.intellij.util.ui.components

import java.awt.BorderLayout
import java.awt.Component
import javax.swing.JPanel

open class BorderLayoutPanel : JPanel(BorderLayout()) {
  fun addToTop(component: Component): BorderLayoutPanel {
    add(component, BorderLayout.NORTH)
    return this
  }
}
