// Stand-in for the host platform: the frontend's session in a project and the rd model the session talks through.
package com.jetbrains.rdclient.client

import com.intellij.openapi.client.ClientKind
import com.intellij.util.application
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution

/** The project's session; the first ask makes it for the frontend's application session, as opening the project does in the host. */
val Project.frontendProjectSession: ClientProjectSession
  get() = ClientSessionsManager.getProjectSessions(this, ClientKind.ALL).firstOrNull()
    ?: FrontendDefaultProjectSession(application.frontendSessionOrNull ?: error("No session for $this"), this).also(ClientSessionsManager::registerProjectSession)

private val protocolModels = java.util.Collections.synchronizedMap(java.util.WeakHashMap<ClientProjectSession, Solution>())

val ClientProjectSession.protocolModel: Solution
  get() = protocolModels.getOrPut(this) { Solution() }
