/*
 * Gets the Solution model of a project session's protocol and creates the extension when it is
 * missing.
 */
package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.ide.model.Solution

fun getProtocolModel(session: ClientProjectSession): Solution =
  session.appSession.protocol.getOrCreateExtension(Solution::class) { Solution() }
