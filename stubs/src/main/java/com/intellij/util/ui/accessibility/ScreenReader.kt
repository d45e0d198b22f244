// Stand-in for the host platform: whether screen reader support is on (setting `ide.support.screenreader`, default false).
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic fun isActive(): Boolean = System.getProperty("ide.support.screenreader")?.toBoolean() ?: false
}
