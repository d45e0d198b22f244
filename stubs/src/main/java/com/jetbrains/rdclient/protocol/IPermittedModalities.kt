// Stand-in for the host platform: lets the client's protocol handle messages while a modal dialog is open.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service

interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    @JvmStatic fun getInstance(): IPermittedModalities = ApplicationManager.getApplication().service()
  }
}
