// Stand-in for the host platform: the rd model of a client-side control.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

open class BeControl {
  val controlId: Property<String> = Property("")
  val dataId: com.jetbrains.rd.util.reactive.OptProperty<Any> = com.jetbrains.rd.util.reactive.OptProperty()
  val focusable: Property<Boolean> = Property(true)
  val enabled: Property<Boolean> = Property(true)
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val tooltip: Property<String?> = Property(null)
  var margin: BeMargin = BeMargin()
  var minWidth: Int? = null
  var maxWidth: Int? = null
}

data class BeMargin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

enum class ControlVisibility { Visible, Hidden, Collapsed }

abstract class BeAbstractText : BeControl() {
  val shortcutIndex: Property<Int> = Property(-1)
}

open class BeLabel(text: String) : BeAbstractText() {
  constructor(isRichText: Boolean) : this("")

  val text: Property<String> = Property(text)
  var fontStyle: BeFontStyle? = null
}

enum class BeFontStyle { MONOSPACE }

enum class BeSizingType { Fit, Fill }

enum class BeScrollbarPolicy { VERTICAL }

enum class ValidationStates { validationPassed, validationWarning, validationError }

class BeButton(val text: String) : BeControl() {
  val click: Signal<Unit> = Signal()
}

class BeLink(val text: String) : BeControl() {
  val click: Signal<Unit> = Signal()
}

class BeCheckbox(val text: String, val isChecked: IProperty<Boolean>) : BeControl()

class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validationState: Property<ValidationStates> = Property(ValidationStates.validationPassed)
  val validationMessage: Property<String?> = Property(null)
  val validationStyle: Property<ValidationStyle> = Property(ValidationStyle.Tooltip)
}

class BeComboBox(val items: List<BeControl>) : BeControlWithValidationOnProperty() {
  val selectedIndex: Property<Int> = Property(-1)
  val selectedId: Property<BeControl?> = Property(null)
  val currentItems: Property<List<BeControl>> = Property(items)

  fun setList(newItems: List<BeControl>) {
    currentItems.set(newItems)
  }
}

/** A grid of rows; each row holds its cells left to right. */
class BeGrid(val id: String?, val rows: List<List<BeControl>>) : BeControl()

class BeScrollablePanel(val policy: BeScrollbarPolicy, val content: BeControl) : BeControl()

class BeCollapsiblePanel(val title: String, val content: BeControl, expanded: Boolean) : BeControl() {
  val isExpanded: Property<Boolean> = Property(expanded)
}

class BeRichText(text: RichText) : BeAbstractText() {
  val text: Property<RichText> = Property(text)
}

data class RichTextPart(val text: String, val foreground: java.awt.Color?)

data class RichText(val parts: List<RichTextPart>)

abstract class BeBorder

class BeEmptyBorder : BeBorder()

class BeTitledBorder(val title: String, val titleOffset: Int, val margin: BeMargin) : BeBorder()

/** A control wrapped with layout decorations (border, margin, size limits). */
class BeDecoratedControl(val control: BeControl) : BeControl() {
  val border: Property<BeBorder?> = Property(null)
  val marginModel: Property<BeMargin?> = Property(null)
  val preferredSize: Property<java.awt.Dimension?> = Property(null)
  val maxSize: Property<java.awt.Dimension?> = Property(null)
  val minSize: Property<java.awt.Dimension?> = Property(null)
}
