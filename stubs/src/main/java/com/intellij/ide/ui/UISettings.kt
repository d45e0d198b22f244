// Stand-in for the host platform: the IDE's UI settings (setting `ide.helptooltip.enabled`, default true).
package com.intellij.ide.ui

class UISettings {
  companion object {
    @JvmStatic fun isIdeHelpTooltipEnabled(): Boolean = System.getProperty("ide.helptooltip.enabled")?.toBoolean() ?: true
  }
}
