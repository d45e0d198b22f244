/*
 * Extension that opens a connection from a ConnectionFactory, tied to a lifetime definition.
 */
package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rd.platform.codeWithMe.connection.transport.setup.Connection
import com.jetbrains.rd.platform.codeWithMe.connection.transport.setup.ConnectionFactory
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * Opens a connection bound to the given [definition].
 */
internal suspend fun ConnectionFactory.startLifetime(definition: LifetimeDefinition): Connection {
    // Returns connect's result directly, so exceptions propagate to the caller.
    return connect(definition)
}
