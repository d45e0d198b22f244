/*
 * Keeps one popup UI model per client application session. getInstance resolves the host as a
 * service of the given session, so each session has its own model.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.ide.model.BePopupUiModel

// Holds the popup part of a client's UI model
class BackendPopupModelHost : Disposable {
  val uiModel: BePopupUiModel = BePopupUiModel()

  override fun dispose() {
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost = session.service()
  }
}
