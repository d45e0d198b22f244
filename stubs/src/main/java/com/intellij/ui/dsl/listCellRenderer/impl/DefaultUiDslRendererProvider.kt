// Stand-in for the host platform: makes list cell renderers from a UI DSL row description.
package com.intellij.ui.dsl.listCellRenderer.impl

import com.intellij.ui.dsl.listCellRenderer.LcrRow
import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.ListCellRenderer

open class DefaultUiDslRendererProvider {
  open fun <T> getLcrRenderer(renderContent: (LcrRow<T>) -> Unit): ListCellRenderer<T> = object : ListCellRenderer<T> {
    private val delegate = DefaultListCellRenderer()

    override fun getListCellRendererComponent(list: JList<out T>, value: T, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component {
      val label = delegate.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus) as JLabel
      label.text = ""
      label.icon = null
      renderContent(LabelRow(label, list, value, index, isSelected))
      return label
    }
  }

  /** A row that writes into a label. */
  class LabelRow<T>(private val label: JLabel, override val list: JList<out T>, override val value: T,
                    override val index: Int, override val selected: Boolean) : LcrRow<T> {
    override fun text(text: String) {
      // Calls here append to one label with a space ("a" then "b" gives "a b"), while the platform
      // adds a cell per call.
      label.text = if (label.text.isNullOrEmpty()) text else label.text + " " + text
    }

    override fun icon(icon: Icon) {
      label.icon = icon
    }
  }
}
