// Stand-in for the host platform: layout decorations and combo box builder of the control model DSL.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeDecoratedControl
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Dimension

private fun BeControl.decorated(): BeDecoratedControl = this as? BeDecoratedControl ?: BeDecoratedControl(this)

fun BeControl.withBorder(border: BeBorder): BeControl = decorated().also { it.border.set(border) }
fun BeControl.withMargin(margin: BeMargin): BeControl = decorated().also { it.marginModel.set(margin) }
fun BeControl.withPreferredSize(width: Int, height: Int): BeControl = decorated().also { it.preferredSize.set(Dimension(width, height)) }
fun BeControl.withMaxSize(width: Int, height: Int): BeControl = decorated().also { it.maxSize.set(Dimension(width, height)) }
fun BeControl.withMinSize(width: Int, height: Int): BeControl = decorated().also { it.minSize.set(Dimension(width, height)) }

fun <T : BeControl> combobox(lifetime: Lifetime, items: List<T>, selected: T?, tooltip: String, onSelected: (T) -> Unit,
                             presentation: (T) -> BeControl): BeComboBox {
  val combo = BeComboBox(items.map(presentation))
  combo.selectedId.set(selected?.let(presentation))
  combo.tooltip.set(tooltip.ifEmpty { null })
  combo.selectedId.change.advise(lifetime) { chosen ->
    @Suppress("UNCHECKED_CAST")
    items.firstOrNull { presentation(it) == chosen }?.let { onSelected(it) }
  }
  return combo
}
