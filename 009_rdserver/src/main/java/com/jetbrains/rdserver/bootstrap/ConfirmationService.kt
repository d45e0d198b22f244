/*
 * Asks about a client on a wire when needed and completes the given future with a
 * ConfirmationState, and can also remove a connection handler.
 */
package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rd.platform.codeWithMe.wire.Wire
import com.jetbrains.rdserver.connection.ConfirmationState
import com.jetbrains.rdserver.connection.WireConnectionHandler
import java.util.concurrent.CompletableFuture

internal interface ConfirmationService {
  fun askForConfirmationIfNeeded(remoteName: String, clientInfo: ClientSessionManager, wire: Wire, result: CompletableFuture<ConfirmationState>)

  fun removeHandler(handler: WireConnectionHandler)
}
