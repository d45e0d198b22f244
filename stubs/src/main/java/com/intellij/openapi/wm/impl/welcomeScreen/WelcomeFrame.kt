// Stand-in for the host platform: the welcome frame shown when no project is open.
package com.intellij.openapi.wm.impl.welcomeScreen

object WelcomeFrame {
  @Volatile var shownCount: Int = 0
    private set

  @JvmStatic fun showIfNoProjectOpened() {
    shownCount++
  }
}
