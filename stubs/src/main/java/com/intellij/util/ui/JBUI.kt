// Stand-in for the host platform: UI scaling helpers (scale factor 1).
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale

object JBUI {
  @JvmStatic fun scale(value: Int): Int = JBUIScale.scale(value)
}
