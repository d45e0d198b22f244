package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The guest's control of an unattended host session, when the host offers one (an application service). */
@Service(Service.Level.APP)
class ThinClientUnattendedHostControlHost {
  val session = Property<UnattendedHostSession?>(null)

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}

class UnattendedHostSession(val model: UnattendedHostControlModel?)

class UnattendedHostControlModel {
  val session = Property<UnattendedHostSessionControl?>(null)
}

/** Controls of an unattended host session: a user may be sent out of it. */
class UnattendedHostSessionControl {
  val kick = Signal<RdUserId>()
}
