// Stand-in for the host platform: the Kotlin UI DSL; panels stack rows of components, and cells bind them to properties written on apply().
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import java.awt.Component
import java.awt.FlowLayout
import java.awt.event.ActionEvent
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.UIManager
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialogPanel = DialogPanel()
  dialogPanel.layout = BoxLayout(dialogPanel, BoxLayout.Y_AXIS)
  Panel(dialogPanel, dialogPanel, IntelliJSpacingConfiguration(), null).init()
  return dialogPanel
}

open class Panel internal constructor(
  internal val root: DialogPanel,
  private val container: JPanel,
  private val spacing: SpacingConfiguration,
  internal val group: ButtonsGroup?,
) {
  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val row = Row(this, JPanel(FlowLayout(FlowLayout.LEADING, 5, spacing.verticalComponentGap)))
    row.component.alignmentX = Component.LEFT_ALIGNMENT
    label?.let { row.component.add(JLabel(it)) }
    container.add(row.component)
    row.init()
    return row
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel()
    nested.layout = BoxLayout(nested, BoxLayout.Y_AXIS)
    nested.alignmentX = Component.LEFT_ALIGNMENT
    container.add(nested)
    return Panel(root, nested, spacing, group).apply(init)
  }

  fun customizeSpacingConfiguration(spacingConfiguration: SpacingConfiguration, init: Panel.() -> Unit) {
    Panel(root, container, spacingConfiguration, group).init()
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    if (!title.isNullOrEmpty()) row(title) {}
    val buttonsGroup = ButtonsGroup(root)
    Panel(root, container, spacing, buttonsGroup).init()
    return buttonsGroup
  }
}

class Row internal constructor(private val parent: Panel, internal val component: JPanel) {
  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = UIManager.getColor("Label.disabledForeground") })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> {
    val button = JRadioButton(text)
    parent.group?.add(button, value)
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> = cell(JComboBox<T>().apply { items.forEach { addItem(it) } })

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  /** Gaps are the host's look; the stand-in lays rows out plainly. */
  fun topGap(topGap: TopGap): Row = this

  private fun <T : JComponent> cell(component: T): Cell<T> {
    this.component.add(component)
    return Cell(component, parent.root)
  }
}

class Cell<T : JComponent> internal constructor(val component: T, internal val root: DialogPanel) {
  fun gap(rightGap: RightGap): Cell<T> = this

  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(task: T.() -> Unit): Cell<T> {
    component.task()
    return this
  }

  /** Calls [listener] after each edit of a text field's text. */
  fun onChanged(listener: (T) -> Unit): Cell<T> {
    val field = (component as? TextFieldWithBrowseButton)?.textField ?: throw UnsupportedOperationException("onChanged of $component")
    field.document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
    return this
  }

  fun validationOnApply(callback: (T) -> ValidationInfo?): Cell<T> {
    root.validateCallbacks.add { callback(component) }
    return this
  }
}

class ButtonsGroup internal constructor(internal val root: DialogPanel) {
  private val group = ButtonGroup()
  internal val buttons = ArrayList<Pair<JRadioButton, Any?>>()

  internal fun add(button: JRadioButton, value: Any?) {
    group.add(button)
    buttons.add(button to value)
  }
}
