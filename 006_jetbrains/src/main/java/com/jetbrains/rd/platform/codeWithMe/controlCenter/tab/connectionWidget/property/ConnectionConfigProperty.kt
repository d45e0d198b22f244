package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import org.jetbrains.annotations.ApiStatus

// An editable setting of the connection config widget: its text value, its default and the entries it changes to.
@ApiStatus.Internal
abstract class ConnectionConfigProperty<T>(val name: String, private val defaultValue: String) {
  val value: Property<String> = Property(defaultValue)

  open val isDefault: Boolean
    get() = value.value == defaultValue

  open fun reset() {
    value.set(defaultValue)
  }

  abstract fun subscribeOnChange(lifetime: Lifetime, handler: (T) -> Unit)
}
