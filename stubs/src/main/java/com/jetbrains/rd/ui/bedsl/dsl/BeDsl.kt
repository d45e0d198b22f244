// Stand-in for the host platform: builders of client-side control models.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.flowInto

fun label(text: String): BeLabel = BeLabel(text)

/** A label that shows the property's current text for the lifetime. */
fun label(text: IPropertyView<String>, lifetime: Lifetime): BeLabel =
  BeLabel(text.value).also { text.flowInto(lifetime, it.text) }

/** A checkbox whose state is the property itself. */
@Suppress("UNUSED_PARAMETER")
fun checkbox(text: String, property: IProperty<Boolean>, lifetime: Lifetime): BeCheckbox = BeCheckbox(text, property)

/** A text box whose text is the property itself. */
@Suppress("UNUSED_PARAMETER")
fun textBox(property: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(property)

/** A combo box of [values] whose selection follows the property both ways for the lifetime. */
fun <T> combobox(property: IProperty<T>, lifetime: Lifetime, values: List<T>, presentation: (T) -> BeControl): BeComboBox {
  val box = BeComboBox(values.map(presentation))
  property.advise(lifetime) { box.selectedIndex.set(values.indexOf(it)) }
  box.selectedIndex.change.advise(lifetime) { index -> if (index in values.indices) property.set(values[index]) }
  return box
}

fun scrollablePanel(scrollbarPolicy: BeScrollbarPolicy, content: () -> BeControl): BeScrollablePanel =
  BeScrollablePanel(scrollbarPolicy, content())

class VerticalGridBuilder {
  internal val rows = ArrayList<List<BeControl>>()

  fun row(init: () -> BeControl) {
    rows.add(listOf(init()))
  }
}

class SpanGridBuilder {
  internal val rows = ArrayList<MutableList<BeControl>>()

  @Suppress("UNUSED_PARAMETER")
  fun newRowChild(width: BeSizingType, height: BeSizingType, span: Int, spanToEnd: Boolean = false, init: () -> BeControl) {
    rows.add(mutableListOf(init()))
  }

  @Suppress("UNUSED_PARAMETER")
  fun existingRowChild(width: BeSizingType, span: Int, spanToEnd: Boolean = false, init: () -> BeControl) {
    (rows.lastOrNull() ?: error("No row to add a child to")).add(init())
  }
}

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeGrid = BeGrid(null, VerticalGridBuilder().apply(init).rows)

fun verticalGrid(id: String, init: SpanGridBuilder.() -> Unit): BeGrid = BeGrid(id, SpanGridBuilder().apply(init).rows)

fun <T : BeControl> T.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): T =
  apply { margin = BeMargin(left, top, right, bottom) }

fun <T : BeControl> T.withMinSize(width: Int): T = apply { minWidth = width }

fun <T : BeControl> T.withMaxSize(width: Int): T = apply { maxWidth = width }

fun <T : BeLabel> T.withCustomTextStyle(style: BeFontStyle): T = apply { fontStyle = style }

/** Checks each text of the box with [rule] for the lifetime. */
fun <T : BeTextBox> T.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): T = apply {
  text.advise(lifetime) {
    val result = rule(it)
    validationState.set(result.validationState)
    validationMessage.set(result.message)
  }
}
