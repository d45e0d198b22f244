// Stand-in for the host platform: a dialog with a center panel.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project
import javax.swing.JComponent
import javax.swing.JDialog

abstract class DialogWrapper(project: Project?, canBeParent: Boolean) {
  private var size: java.awt.Dimension? = null
  var contentPanel: JComponent? = null
    private set

  protected abstract fun createCenterPanel(): JComponent?

  fun setSize(width: Int, height: Int) {
    size = java.awt.Dimension(width, height)
  }

  protected fun init() {
    contentPanel = createCenterPanel()
  }

  /** Shows the dialog (needs a display). */
  fun show() {
    val dialog = JDialog()
    contentPanel?.let { dialog.contentPane.add(it) }
    size?.let { dialog.size = it } ?: dialog.pack()
    dialog.isVisible = true
  }
}
