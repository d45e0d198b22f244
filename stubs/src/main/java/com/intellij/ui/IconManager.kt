// Stand-in for the host platform: the icon manager, activated once before icons load.
package com.intellij.ui

interface IconManager {
  companion object {
    @Volatile var isActivated: Boolean = false
      private set

    @JvmStatic fun activate(impl: IconManager?) {
      isActivated = true
    }
  }
}
