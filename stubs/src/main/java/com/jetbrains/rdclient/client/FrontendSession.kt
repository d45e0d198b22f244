// Stand-in for the host platform: the frontend's application session (the first one registered), if any.
package com.jetbrains.rdclient.client

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager

val Application.frontendSessionOrNull: ClientAppSession?
  get() = ClientSessionsManager.getAppSessions(ClientKind.ALL).firstOrNull()
