// Stand-in for the host platform: a candidate wire of a client connection and its confirmation events.
package com.jetbrains.rd.platform.codeWithMe.wire

import com.jetbrains.rd.util.reactive.ISource

sealed class ConfirmationEvent
object ConnectingEvent : ConfirmationEvent()
object ConnectedEvent : ConfirmationEvent()
object DisconnectedEvent : ConfirmationEvent()

enum class ConfirmationResult { ACCEPTED, DECLINED, PASSWORD_REQUIRED, GUEST_LIMIT_REACHED, USER_DECLINED }

class WireProtocol(val name: String, val isEnabled: Boolean)

class WireConnectionInfo(val protocol: WireProtocol?)

interface Wire {
  val name: String
  val connectionInfo: WireConnectionInfo?
  val confirmationEvents: ISource<ConfirmationEvent>?
}
