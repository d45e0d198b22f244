/*
 * Two ping kinds, direct and UI, each with its description text.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
enum class PingKind(val description: String) {
  DIRECT("Direct ping"),
  UI("UI ping"),
}
