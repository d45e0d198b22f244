package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.Lifetime

// The protocol extensions of an application session, named [name], for the protocol's lifetime.
class ClientProtocolExtListenerManager(val lifetime: Lifetime, val appSession: ClientAppSession, val protocol: IProtocol, val name: String)
