// Stand-in for the host platform: the rd protocol an application session of the frontend talks through.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import java.util.concurrent.ConcurrentHashMap

private val protocols = ConcurrentHashMap<ClientAppSession, IProtocol>()

fun bindProtocol(session: ClientAppSession, protocol: IProtocol) {
  protocols[session] = protocol
}

fun ClientAppSession.getProtocol(): IProtocol = protocols[this] ?: error("No protocol for session $this")

@get:JvmName("protocolOf")
val ClientAppSession.protocol: IProtocol get() = getProtocol()
