package com.jetbrains.thinclient.sshAgentProxy.state

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.util.application
import com.jetbrains.thinclient.sshAgentProxy.ConnectionParams
import com.jetbrains.thinclient.sshAgentProxy.SshAgentForwardingSettingsListener

/** Whether the host may use the local keys at all, and the user's answers to the access dialog. */
@Service
class SshAgentForwardingSettings {
  @Volatile
  var forwardingEnabled: Boolean = true
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(SshAgentForwardingSettingsListener.TOPIC).forwardingEnabledChanged(value)
    }

  @Volatile
  var lastDialogAuthState: AuthDialogState? = null

  /** The parameters the user allowed for the whole session. */
  @Volatile
  var currentSessionParams: ConnectionParams? = null

  fun getConnectionParams(): ConnectionParams? = currentSessionParams

  companion object {
    @JvmStatic
    fun getInstance(): SshAgentForwardingSettings = service()
  }
}
