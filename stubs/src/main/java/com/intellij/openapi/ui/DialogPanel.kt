// Stand-in for the host platform: a panel built by the Kotlin UI DSL; apply() writes its components' values to their bound properties.
package com.intellij.openapi.ui

import javax.swing.JPanel

open class DialogPanel : JPanel() {
  val applyCallbacks: MutableList<() -> Unit> = ArrayList()
  val validateCallbacks: MutableList<() -> ValidationInfo?> = ArrayList()

  fun apply() {
    applyCallbacks.forEach { it() }
  }

  fun validateAll(): List<ValidationInfo> = validateCallbacks.mapNotNull { it() }
}
