// Stand-in for the host platform: the registry of a session's wires and their connections.
package com.jetbrains.rd.platform.codeWithMe.wire.storage.entries

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.wire.WireConnectionStatus
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlin.time.Duration

interface WireStorage {
  fun findEntry(clientId: ClientId): WireEntry?
  fun allEntries(): List<WireEntry>
  fun findClientConnection(clientId: ClientId): CommunicationWireConnection?
}

interface WireEntry {
  fun wire(): WireHolder
}

interface WireHolder {
  fun connection(): WireConnection
}

interface WireConnection {
  val connected: IPropertyView<Boolean>
  fun connectionState(): IPropertyView<WireConnectionStatus>
  fun activeConnection(): CommunicationWireConnection?
}

interface CommunicationWireConnection {
  fun delayEmulator(): DelayEmulator
}

/** Holds back each message of a connection by the given delay. */
interface DelayEmulator {
  fun applyDelay(delay: Duration)
}
