// Stand-in for the host platform: installs tree helpers.
package com.intellij.ui

import javax.swing.JTree

open class TreeUIHelper {
  /** Swing's tree already selects the next row starting with the typed text; the stand-in adds nothing to it. */
  open fun installTreeSpeedSearch(tree: JTree) {}

  companion object {
    private val shared by lazy { TreeUIHelper() }

    @JvmStatic fun getInstance(): TreeUIHelper = shared
  }
}
