package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

// The ids this client goes by: its own, made once per run, and the one its protocol's application session uses.
object ThinClientId {
  val instance: ClientId = ClientId("ThinClient-" + UUID.randomUUID())

  val fakeProtocolId: ClientId = ClientId("ThinClient-protocol")
}
