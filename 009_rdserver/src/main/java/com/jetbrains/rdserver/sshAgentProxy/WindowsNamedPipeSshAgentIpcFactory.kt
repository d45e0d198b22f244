/*
 * Named-pipe keys can be generated here, but exists always reports false and create always throws
 * IOException.
 */
package com.jetbrains.rdserver.sshAgentProxy

import java.io.IOException
import java.util.UUID

class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = false

  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-" + UUID.randomUUID().toString().take(8)

  override fun create(key: String): SshAgentIpc = throw IOException("Named pipes are not available here: $key")
}
