package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.framework.IProtocol

class RemoteAppSessionImpl(
  val protocol: IProtocol,
  override val isController: Boolean,
) : ClientAppSession {
  @Volatile
  var defaultProject: Project? = null
}
