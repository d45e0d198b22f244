/*
 * Gives app sessions their protocol by casting them to RemoteAppSessionImpl, so other session
 * types throw.
 */
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

val ClientAppSession.protocol: IProtocol
  get() = (this as RemoteAppSessionImpl).protocol
