// Stand-in for the host platform: whether the new UI is on (setting `ide.experimental.ui`, default true).
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic fun isNewUI(): Boolean = System.getProperty("ide.experimental.ui")?.toBoolean() ?: true
  @JvmStatic fun setNewUI(newUI: Boolean) { System.setProperty("ide.experimental.ui", newUI.toString()) }
}
