// Stand-in for the host platform: Swing helpers.
package com.intellij.util.ui

import java.awt.Component
import javax.swing.JRootPane
import javax.swing.SwingUtilities

object UIUtil {
  /** Index of the mnemonic character marked by '&' (or '_' as a fallback), in the text without the marker; -1 if none. */
  @JvmStatic fun getDisplayMnemonicIndex(text: String): Int {
    val at = text.indexOf('&').takeIf { it >= 0 && it + 1 < text.length } ?: return -1
    return at
  }

  @JvmStatic fun removeMnemonic(text: String): String {
    val at = text.indexOf('&')
    return if (at < 0) text else text.removeRange(at, at + 1)
  }

  private val fosterParents = java.util.Collections.synchronizedMap(java.util.WeakHashMap<java.awt.Window, Component>())

  @JvmStatic fun setFosterParent(window: java.awt.Window, parent: Component?) {
    if (parent == null) fosterParents.remove(window) else fosterParents[window] = parent
  }

  @JvmStatic fun getFosterParent(window: java.awt.Window): Component? = fosterParents[window]

  @JvmStatic fun getRootPane(component: Component?): JRootPane? = component?.let { SwingUtilities.getRootPane(it) }

  @JvmStatic fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }
}
