/*
 * Holds a port's fixed number, strategy and optional desired address, plus a reactive optional
 * state and a viewable list of its connections.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.ViewableList

class RdForwardedPort(
  val portNumber: Int,
  val portStrategy: PortStrategy,
  val desiredSocketAddress: RdSocketAddress?,
) {
  val rdPortState: OptProperty<RdPortState> = OptProperty()
  val connections: ViewableList<RdConnection> = ViewableList()
}
