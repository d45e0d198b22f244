/*
 * Renders list cells as new labels that the given content function fills in.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.dsl.listCellRenderer.LcrRow
import com.intellij.ui.dsl.listCellRenderer.impl.DefaultUiDslRendererProvider
import java.awt.Component
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.ListCellRenderer

// Renders UI DSL rows as plain labels that a remote client shows as native controls
class BeUIDslListRowRenderer<T>(private val renderContent: (LcrRow<T>) -> Unit) : ListCellRenderer<T> {
  override fun getListCellRendererComponent(list: JList<out T>, value: T, index: Int, isSelected: Boolean, cellHasFocus: Boolean): Component {
    // A fresh label is made on each call, so no state carries over between cells.
    val label = JLabel()
    // The label is marked before the content is rendered into it.
    RemoteTransferUIManager.setWellBeControlizable(label)
    renderContent(DefaultUiDslRendererProvider.LabelRow(label, list, value, index, isSelected))
    return label
  }
}
