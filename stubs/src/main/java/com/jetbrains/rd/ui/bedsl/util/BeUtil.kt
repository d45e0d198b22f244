// Stand-in for the host platform: control model helpers (the UI scale is 1 here).
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.ui.scale.JBUIScale

object BeUtil {
  @JvmStatic fun descale(value: Int): Int = value / JBUIScale.scale(1).coerceAtLeast(1)
}
