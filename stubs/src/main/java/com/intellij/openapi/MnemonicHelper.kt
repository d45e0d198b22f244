// Stand-in for the host platform: installs mnemonic handling on a component tree (nothing to install here).
package com.intellij.openapi

import java.awt.Component

object MnemonicHelper {
  @JvmStatic fun init(component: Component) {}
}
