// Stand-in for the host platform: in-place rename, with its headless balloon switch.
package com.intellij.refactoring.rename.inplace

object InplaceRefactoring {
  @Volatile var showBalloonInHeadlessMode: Boolean = false
    private set

  @JvmStatic fun setShowBalloonInHeadlessMode(show: Boolean) {
    showBalloonInHeadlessMode = show
  }
}
