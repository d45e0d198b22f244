// Stand-in for the host platform: the service measuring text layout, replaceable for remote hosts.
package com.intellij.openapi.editor.impl.view

import java.awt.FontMetrics

abstract class FontLayoutService {
  abstract fun charWidth(fontMetrics: FontMetrics, c: Int): Int

  private class DefaultFontLayoutService : FontLayoutService() {
    override fun charWidth(fontMetrics: FontMetrics, c: Int): Int = fontMetrics.charWidth(c)
  }

  companion object {
    @Volatile private var instance: FontLayoutService = DefaultFontLayoutService()

    @JvmStatic fun getInstance(): FontLayoutService = instance

    @JvmStatic fun setInstance(service: FontLayoutService?) {
      instance = service ?: DefaultFontLayoutService()
    }
  }
}
