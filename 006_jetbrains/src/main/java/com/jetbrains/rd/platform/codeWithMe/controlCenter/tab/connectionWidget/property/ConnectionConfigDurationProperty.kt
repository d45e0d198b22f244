/*
 * Adds a unit property beside the inherited text value. The property counts as default only when
 * both match their defaults, and reset restores both.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

// A duration setting: a number and its unit; a change of either makes a new entry.
@ApiStatus.Internal
class ConnectionConfigDurationProperty(name: String, defaultValue: String, private val defaultUnit: DurationUnit) :
  ConnectionConfigProperty<ConnectionConfigDurationEntry>(name, defaultValue) {
  val unit: Property<DurationUnit> = Property(defaultUnit)

  override val isDefault: Boolean
    get() = super.isDefault && unit.value == defaultUnit

  override fun reset() {
    super.reset()
    unit.set(defaultUnit)
  }

  /**
   * Each handler call gets the changed part together with the other part's current value. A reset
   * that changes both reports the default text with the old unit first, then with the default
   * unit.
   */
  override fun subscribeOnChange(lifetime: Lifetime, handler: (ConnectionConfigDurationEntry) -> Unit) {
    value.change.advise(lifetime) { handler(ConnectionConfigDurationEntry(it, unit.value)) }
    unit.change.advise(lifetime) { handler(ConnectionConfigDurationEntry(value.value, it)) }
  }
}
