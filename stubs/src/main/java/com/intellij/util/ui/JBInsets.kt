// Stand-in for the host platform: insets that scale with the UI.
package com.intellij.util.ui

import java.awt.Insets

open class JBInsets(top: Int, left: Int, bottom: Int, right: Int) : Insets(top, left, bottom, right) {
  companion object {
    @JvmStatic fun emptyInsets(): JBInsets = JBInsets(0, 0, 0, 0)

    @JvmStatic fun create(update: java.util.function.Supplier<Insets>, defaultValue: Insets): JBInsets =
      (update.get() ?: defaultValue).let { JBInsets(it.top, it.left, it.bottom, it.right) }
  }
}
