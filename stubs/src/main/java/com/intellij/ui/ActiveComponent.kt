// Stand-in for the host platform: a component placed into a popup's title bar.
package com.intellij.ui

import javax.swing.JComponent

interface ActiveComponent {
  fun setActive(active: Boolean)
  fun getComponent(): JComponent

  abstract class Adapter : ActiveComponent {
    override fun setActive(active: Boolean) {}
  }
}
