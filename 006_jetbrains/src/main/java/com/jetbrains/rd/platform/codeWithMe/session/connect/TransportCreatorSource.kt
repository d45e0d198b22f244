/*
 * A collection of ConnectTargets that can be listed, added to singly or in bulk, and filtered by
 * transport type; it can also start a transport, returning null when none results.
 */
package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.jetbrains.rd.platform.codeWithMe.channel.StringPool
import com.jetbrains.rd.util.lifetime.Lifetime

interface TransportCreatorSource {
  fun getCreators(): List<ConnectTarget>

  fun addCreator(creator: ConnectTarget)

  fun addCreators(creators: List<ConnectTarget>)

  fun getCreatorsByType(transportType: StringPool): List<ConnectTarget>

  suspend fun startTransport(lifetime: Lifetime): ConnectionHandle?
}
