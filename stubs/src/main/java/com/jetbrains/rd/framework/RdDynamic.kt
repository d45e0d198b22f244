// Stand-in for the host platform: an rd entity that knows the protocol it is bound to.
package com.jetbrains.rd.framework

interface IRdDynamic {
  val protocol: IProtocol?
}

val IRdDynamic.protocolOrThrow: IProtocol
  get() = protocol ?: error("$this is not bound to a protocol")
