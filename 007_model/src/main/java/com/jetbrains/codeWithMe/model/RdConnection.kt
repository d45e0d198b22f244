/*
 * Signals of one connection, identified by id and client port: two carry DebugTrafficInfo, four
 * report input or output shutdown of the accepted and destination sockets, and one fires ready.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Signal

class RdConnection(val connectionId: String, val clientInitiatedPortNumber: Int) {
  val toServerSocket: Signal<DebugTrafficInfo> = Signal()
  val toDestinationSocket: Signal<DebugTrafficInfo> = Signal()
  val acceptedConnectionSocketInputShutdown: Signal<Unit> = Signal()
  val acceptedConnectionSocketOutputShutdown: Signal<Unit> = Signal()
  val destinationSocketInputShutdown: Signal<Unit> = Signal()
  val destinationSocketOutputShutdown: Signal<Unit> = Signal()
  val ready: Signal<Unit> = Signal()
}
