// Stand-in for the host platform: builds a modal dialog from a center panel, a title and OK/Cancel buttons; OK first checks the DSL panels inside.
package com.intellij.openapi.ui

import java.awt.Container
import javax.swing.Action
import javax.swing.JComponent
import javax.swing.JOptionPane

open class DialogBuilder {
  private var centerPanel: JComponent? = null
  private var title: String? = null
  private val actions = ArrayList<ActionDescriptor>()

  class ActionDescriptor(val exitCode: Int) {
    var text: String? = null
      private set

    fun setText(text: String) {
      this.text = text
    }
  }

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String?) {
    this.title = title
  }

  fun addOkAction(): ActionDescriptor = ActionDescriptor(DialogWrapper.OK_EXIT_CODE).also { actions.add(it) }

  fun addCancelAction(): ActionDescriptor = ActionDescriptor(DialogWrapper.CANCEL_EXIT_CODE).also { actions.add(it) }

  /** Shows the dialog (needs a display) and returns its exit code once it is closed. */
  fun show(): Int {
    val dialog = object : DialogWrapper(null, true, IdeModalityType.IDE) {
      init {
        init()
      }

      override fun createCenterPanel(): JComponent? = centerPanel

      override fun createActions(): Array<Action> = actions.map { descriptor ->
        val action = if (descriptor.exitCode == OK_EXIT_CODE) getOKAction() else getCancelAction()
        descriptor.text?.let { action.putValue(Action.NAME, it) }
        action
      }.toTypedArray()

      override fun doOKAction() {
        val errors = dialogPanels(centerPanel).flatMap { it.validateAll() }
        if (errors.isEmpty()) super.doOKAction()
        else JOptionPane.showMessageDialog(window, errors.joinToString("\n") { it.message }, title, JOptionPane.ERROR_MESSAGE)
      }
    }
    dialog.setTitle(title)
    dialog.show()
    return dialog.exitCode
  }

  private fun dialogPanels(component: java.awt.Component?): List<DialogPanel> = when (component) {
    is DialogPanel -> listOf(component)
    is Container -> component.components.flatMap { dialogPanels(it) }
    else -> emptyList()
  }
}
