package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.sessions.SessionRegistry

// The client's application-wide connection services.
@Service
class ThinClientServices {
  val sessionRegistry: SessionRegistry = SessionRegistry()

  companion object {
    @JvmStatic fun getInstance(): ThinClientServices = service()
  }
}
