// Stand-in for the host platform: the UI scale, read from the setting `hidpi.scale` (default 1).
package com.intellij.ui.scale

object JBUIScale {
  private val factor: Float get() = System.getProperty("hidpi.scale")?.toFloatOrNull() ?: 1f

  @JvmStatic fun scale(value: Int): Int = Math.round(value * factor)
  @JvmStatic fun scale(value: Float): Float = value * factor
}
