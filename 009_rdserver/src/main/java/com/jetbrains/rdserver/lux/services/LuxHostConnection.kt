package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.client.ClientAppSession

// The remote UI connection of one client; the controller's one is the one windows are bound to
class LuxHostConnection(val session: ClientAppSession) {
  val isControllerConnection: Boolean get() = session.isController

  override fun toString(): String = "LuxHostConnection(${session.name})"

  companion object {
    @Volatile var controllerInstance: LuxHostConnection? = null
  }
}
