// Stand-in for the host platform: a transport connection and the factory that opens it.
package com.jetbrains.rd.platform.codeWithMe.connection.transport.setup

import com.jetbrains.rd.platform.codeWithMe.connection.session.model.ClientSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

interface Channel {
  suspend fun awaitSession(): ClientSession
}

interface Connection {
  fun channel(): Channel
}

interface ConnectionFactory {
  suspend fun connect(lifetime: LifetimeDefinition): Connection
}
