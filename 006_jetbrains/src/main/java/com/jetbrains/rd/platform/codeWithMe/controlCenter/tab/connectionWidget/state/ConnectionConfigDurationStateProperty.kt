/*
 * Stores the amount and unit of one duration setting, defaulting to 0 in the given unit, or in
 * seconds if no unit is given.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state

import com.intellij.openapi.components.BaseState
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
class ConnectionConfigDurationStateProperty(defaultUnit: DurationUnit = DurationUnit.SECONDS) : BaseState() {
  var value: Long by property(0L)
  var unit: DurationUnit by property(defaultUnit)
}
