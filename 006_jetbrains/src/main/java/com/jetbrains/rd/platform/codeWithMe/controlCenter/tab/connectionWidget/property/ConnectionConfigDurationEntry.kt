/*
 * A raw text amount and its unit. "250" with milliseconds gives 250 ms, while text that is not a
 * whole Long, such as "1.5", gives null.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
data class ConnectionConfigDurationEntry(val value: String, val unit: DurationUnit) {
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}
