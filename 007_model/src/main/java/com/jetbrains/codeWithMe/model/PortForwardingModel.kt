/*
 * Holds one Int-to-Boolean call, and getOrCreateExtension keeps a single instance of it per
 * protocol.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class PortForwardingModel {
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> = RdCall()
}

val IProtocol.portForwardingModel: PortForwardingModel
  get() = getOrCreateExtension(PortForwardingModel::class) { PortForwardingModel() }
