// Stand-in for the host platform: a popup.
package com.intellij.openapi.ui.popup

interface JBPopup {
  fun cancel()
  val isDisposed: Boolean get() = false
}
