// Stand-in for the host platform: the settings dialog's editor; selecting a page shows its component.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.ConfigurableCardPanel
import java.awt.BorderLayout
import javax.swing.JPanel

open class SettingsEditor : JPanel(BorderLayout()) {
  fun select(configurable: Configurable) {
    removeAll()
    add(ConfigurableCardPanel.createConfigurableComponent(configurable), BorderLayout.CENTER)
    revalidate()
  }
}
