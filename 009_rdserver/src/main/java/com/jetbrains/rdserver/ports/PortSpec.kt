package com.jetbrains.rdserver.ports

/** Which port the host endpoint listens on. */
interface PortSpec {
  val port: Int
}

class FixedPortSpec(override val port: Int) : PortSpec

object PortSpecs {
  /** The port of setting `rdserver.unattended.port`; 0 (any free port) when it is not set. */
  val DEFAULT: PortSpec = object : PortSpec {
    override val port: Int get() = Integer.getInteger("rdserver.unattended.port", 0)
  }
}
