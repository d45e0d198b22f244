// Stand-in for the host platform: a size that scales with the UI.
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale

class JBValue(private val unscaled: Float) {
  val float: Float get() = JBUIScale.scale(unscaled)
}
