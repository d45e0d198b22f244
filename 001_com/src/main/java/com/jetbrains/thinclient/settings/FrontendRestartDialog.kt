/*
 * Routes a restart request by mode. In non-local mode with an app session, the request goes to the
 * backend over that session's protocol. Otherwise the platform's standard restart dialog is shown
 * on this machine.
 */
package com.jetbrains.thinclient.settings

import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.ui.RestartDialog
import com.intellij.util.ui.RestartDialogImpl
import com.jetbrains.rdclient.client.getProtocol
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.mode.FrontendMode
import com.jetbrains.thinclient.pluginsSync.ThinClientPluginSyncProtocolHelper

private val logger = Logger.getInstance(FrontendRestartDialog::class.java)

class FrontendRestartDialog : RestartDialog {
  override fun showRestartRequired() {
    if (!FrontendMode.isLocal()) {
      // Ask the backend to restart
      val frontendAppSession = getFrontendAppSessionOrNull()
      if (frontendAppSession != null) {
        ThinClientPluginSyncProtocolHelper.requestBackendRestart(frontendAppSession.getProtocol(), true)
      } else {
        logger.error("")
        // Without a session there is no backend to ask, so the local dialog is still shown to make
        // sure the restart notice reaches the user.
        RestartDialogImpl.showRestartRequired()
      }
    }
    else {
      RestartDialogImpl.showRestartRequired()
    }
  }
}
