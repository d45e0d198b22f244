// Stand-in for the host platform: creates the component of a settings page.
package com.intellij.openapi.options.ex

import com.intellij.openapi.options.UnnamedConfigurable
import javax.swing.JComponent

object ConfigurableCardPanel {
  @JvmStatic fun createConfigurableComponent(configurable: UnnamedConfigurable): JComponent = configurable.createComponent() ?: javax.swing.JPanel()
}
