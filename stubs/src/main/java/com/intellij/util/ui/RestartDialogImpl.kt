// Stand-in for the host platform: the local "restart required" dialog.
package com.intellij.util.ui

import com.intellij.openapi.diagnostic.Logger

class RestartDialogImpl : RestartDialog {
  override fun showRestartRequired() = Companion.showRestartRequired()

  companion object {
    /** Counts the times the local dialog was asked for. */
    @JvmStatic var shownCount: Int = 0
      private set

    fun showRestartRequired() {
      shownCount++
      Logger.getInstance(RestartDialogImpl::class.java).info("Restart required")
    }
  }
}
