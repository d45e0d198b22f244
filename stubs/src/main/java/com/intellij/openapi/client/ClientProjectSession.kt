// Stand-in for the host platform: a client's session in one project.
package com.intellij.openapi.client

import com.intellij.openapi.project.Project

interface ClientProjectSession {
  val project: Project
  val appSession: ClientAppSession
  val clientId: com.intellij.codeWithMe.ClientId get() = appSession.clientId
}
