// Stand-in for the host platform: a dialog with a center panel.
package com.intellij.openapi.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import javax.swing.AbstractAction
import javax.swing.Action
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JPanel

abstract class DialogWrapper(project: Project?, canBeParent: Boolean) {
  constructor(canBeParent: Boolean) : this(null, canBeParent)

  constructor(project: Project?, canBeParent: Boolean, ideModalityType: IdeModalityType) : this(project, canBeParent) {
    modal = ideModalityType != IdeModalityType.MODELESS
  }

  enum class IdeModalityType { IDE, PROJECT, MODELESS }

  companion object {
    const val OK_EXIT_CODE: Int = 0
    const val CANCEL_EXIT_CODE: Int = 1
  }

  private var modal = false
  private val dialog: JDialog by lazy {
    JDialog().apply {
      defaultCloseOperation = javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE
      addWindowListener(object : java.awt.event.WindowAdapter() {
        override fun windowClosing(e: java.awt.event.WindowEvent) = doCancelAction(e)
      })
    }
  }
  private val disposable: Disposable = Disposer.newDisposable()
  private val buttons = HashMap<Action, JButton>()
  private var autoAdjustable = true
  var exitCode: Int = CANCEL_EXIT_CODE
    private set
  private val okAction: Action = object : AbstractAction("OK") {
    override fun actionPerformed(e: java.awt.event.ActionEvent?) = doOKAction()
  }
  private val cancelAction: Action = object : AbstractAction("Cancel") {
    override fun actionPerformed(e: java.awt.event.ActionEvent?) = doCancelAction()
  }
  private var size: java.awt.Dimension? = null
  var contentPanel: JComponent? = null
    private set

  protected abstract fun createCenterPanel(): JComponent?

  fun setSize(width: Int, height: Int) {
    size = java.awt.Dimension(width, height)
  }

  protected open fun init() {
    createDefaultActions()
    contentPanel = createCenterPanel()
    val root = JPanel(java.awt.BorderLayout())
    createContentPaneBorder()?.let { root.border = it }
    contentPanel?.let { root.add(it, java.awt.BorderLayout.CENTER) }
    createSouthPanel()?.let { root.add(it, java.awt.BorderLayout.SOUTH) }
    dialog.contentPane.add(root)
    dialog.rootPane.registerKeyboardAction(createCancelAction(), javax.swing.KeyStroke.getKeyStroke("ESCAPE"),
                                           JComponent.WHEN_IN_FOCUSED_WINDOW)
  }

  /** Shows the dialog (needs a display); a modal dialog returns once it is closed. */
  open fun show() {
    size?.let { dialog.size = it } ?: dialog.pack()
    dialog.isModal = modal
    dialog.setLocationRelativeTo(null)
    dialog.isVisible = true
  }

  val window: java.awt.Window get() = dialog

  val contentPane: java.awt.Container get() = dialog.contentPane

  val rootPane: javax.swing.JRootPane get() = dialog.rootPane

  fun pack() {
    dialog.pack()
  }

  fun getSize(): java.awt.Dimension = dialog.size

  fun getPreferredSize(): java.awt.Dimension = dialog.preferredSize

  fun setModal(modal: Boolean) {
    this.modal = modal
  }

  fun setResizable(resizable: Boolean) {
    dialog.isResizable = resizable
  }

  fun setTitle(title: String?) {
    dialog.title = title
  }

  fun getDisposable(): Disposable = disposable

  fun getOKAction(): Action = okAction

  fun getCancelAction(): Action = cancelAction

  fun getButton(action: Action): JButton? = buttons[action]

  fun setOKButtonText(text: String) {
    okAction.putValue(Action.NAME, text)
  }

  protected fun setAutoAdjustable(autoAdjustable: Boolean) {
    this.autoAdjustable = autoAdjustable
  }

  open fun getPreferredFocusedComponent(): JComponent? = null

  protected open fun createDefaultActions() {
  }

  protected open fun createActions(): Array<Action> = arrayOf(okAction, cancelAction)

  protected open fun createContentPaneBorder(): javax.swing.border.Border? = createDefaultBorder()

  protected fun createDefaultBorder(): javax.swing.border.Border = javax.swing.border.EmptyBorder(8, 12, 8, 12)

  protected open fun createSouthAdditionalPanel(): JPanel? = null

  protected open fun createSouthPanel(): JComponent? =
    createSouthPanel(emptyList(), createActions().map { action -> JButton(action).also { buttons[action] = it } }, false)

  protected open fun createSouthPanel(leftSideButtons: List<JButton>, rightSideButtons: List<JButton>,
                                      hasHelpAction: Boolean): JPanel {
    val panel = JPanel(java.awt.BorderLayout())
    createSouthAdditionalPanel()?.let { panel.add(it, java.awt.BorderLayout.WEST) }
    val right = JPanel()
    rightSideButtons.forEach { right.add(it) }
    panel.add(right, java.awt.BorderLayout.EAST)
    return panel
  }

  protected open fun createCancelAction(): java.awt.event.ActionListener? = java.awt.event.ActionListener { doCancelAction() }

  open fun doCancelAction(source: java.awt.AWTEvent) {
    doCancelAction()
  }

  open fun doCancelAction() {
    if (cancelAction.isEnabled) close(CANCEL_EXIT_CODE)
  }

  protected open fun doOKAction() {
    if (okAction.isEnabled) close(OK_EXIT_CODE)
  }

  fun close(exitCode: Int) {
    this.exitCode = exitCode
    dialog.dispose()
    Disposer.dispose(disposable)
  }
}
