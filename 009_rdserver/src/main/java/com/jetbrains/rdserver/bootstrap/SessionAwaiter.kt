package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rd.platform.codeWithMe.connection.session.model.ClientSession
import com.jetbrains.rd.platform.codeWithMe.connection.transport.setup.Connection

/**
 * Awaits the session provided by the channel of the [source] connection.
 */
internal suspend fun awaitSession(source: Connection): ClientSession =
    source.channel().awaitSession()
