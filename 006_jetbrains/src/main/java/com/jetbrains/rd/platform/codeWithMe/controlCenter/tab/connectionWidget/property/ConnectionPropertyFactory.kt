package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
object ConnectionPropertyFactory {
  // a duration property of 0 (no emulated delay, or the setting's own default) that calls onChange for the lifetime
  fun createDurationProperty(
    lifetime: Lifetime,
    labelName: String,
    defaultUnit: DurationUnit = DurationUnit.SECONDS,
    onChange: (ConnectionConfigDurationEntry) -> Unit,
  ): ConnectionConfigDurationProperty =
    ConnectionConfigDurationProperty(labelName, "0", defaultUnit).also { it.subscribeOnChange(lifetime, onChange) }
}
