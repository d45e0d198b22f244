// Stand-in for the host platform: Kotlin UI DSL bindings; a bound component starts from its property and writes it back on apply().
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import javax.swing.JComboBox
import kotlin.reflect.KMutableProperty0

class MutableProperty<T>(private val getter: () -> T, private val setter: (T) -> Unit) {
  fun get(): T = getter()
  fun set(value: T) = setter(value)
}

fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = MutableProperty({ get() }, { it?.let(::set) })

fun <T : TextFieldWithBrowseButton> Cell<T>.bindText(prop: KMutableProperty0<String>): Cell<T> {
  component.text = prop.get()
  root.applyCallbacks.add { prop.set(component.text) }
  return this
}

fun <T, C : JComboBox<T>> Cell<C>.bindItem(prop: MutableProperty<T?>): Cell<C> {
  component.selectedItem = prop.get()
  @Suppress("UNCHECKED_CAST")
  root.applyCallbacks.add { prop.set(component.selectedItem as T?) }
  return this
}

fun <T> ButtonsGroup.bind(prop: KMutableProperty0<T>): ButtonsGroup {
  buttons.firstOrNull { it.second == prop.get() }?.first?.isSelected = true
  @Suppress("UNCHECKED_CAST")
  root.applyCallbacks.add { buttons.firstOrNull { it.first.isSelected }?.let { prop.set(it.second as T) } }
  return this
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> {
  component.isSelected = value
  return this
}
