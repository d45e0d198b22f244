// Stand-in for the host platform: SSH services; its agent connector factory reaches the ssh-agent that SSH_AUTH_SOCK names, over a unix socket.
package com.intellij.ssh

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.DataInputStream
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.function.Supplier

@Service
class SshConnectionService {
  /** A connector to the local ssh-agent and what it is, or null when no agent socket is there. */
  val agentProxyConnectorFactory: Supplier<Pair<Connector, String>?> = Supplier {
    val socket = System.getenv("SSH_AUTH_SOCK")?.let { Path.of(it) }?.takeIf { Files.exists(it) } ?: return@Supplier null
    AgentSocketConnector(socket) to "ssh-agent at $socket"
  }

  private class AgentSocketConnector(private val socket: Path) : Connector {
    override fun getName(): String = "ssh-agent"

    override fun isAvailable(): Boolean = Files.exists(socket)

    override fun query(buffer: Buffer) {
      try {
        SocketChannel.open(UnixDomainSocketAddress.of(socket)).use { channel ->
          Channels.newOutputStream(channel).write(buffer.buffer, 0, buffer.length)
          val input = DataInputStream(Channels.newInputStream(channel))
          buffer.rewind()
          input.readFully(buffer.buffer, 0, 4)
          val length = buffer.int
          buffer.rewind()
          buffer.checkFreeSize(length)
          input.readFully(buffer.buffer, 0, length)
        }
      }
      catch (e: IOException) {
        throw AgentProxyException(e.toString())
      }
    }
  }

  companion object {
    @JvmStatic fun getInstance(): SshConnectionService = service()
  }
}
