/*
 * Makes SSH agent endpoints as Unix domain sockets whose key is the path of the socket file.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID

class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  /**
   * Keys look like <tmpdir>/ssh-agent-xxxxxxxx.sock, where the eight characters are taken from a
   * random UUID.
   */
  override fun generateKey(): String =
    Path.of(System.getProperty("java.io.tmpdir"), "ssh-agent-" + UUID.randomUUID().toString().take(8) + ".sock").toString()

  override fun create(key: String): SshAgentIpc = UnixDomainSocketAgentIpc(key)
}

private class UnixDomainSocketAgentIpc(key: String) : SshAgentIpc(key) {
  private val path = Path.of(key)
  @Volatile private var server: ServerSocketChannel? = null

  override fun open() {
    // Removing a leftover file first lets bind succeed, because an existing socket file would make
    // it fail.
    Files.deleteIfExists(path)
    server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(path))
  }

  override fun isOpen(): Boolean = server?.isOpen == true

  override fun accept(): Streams {
    // Blocks until a client connects, and throws IllegalStateException if open was not called.
    val channel: SocketChannel = checkNotNull(server) { "Not opened" }.accept()
    return Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel)) { channel.close() }
  }

  override fun getRequesterProcessInfo(): SshRequesterProcessInfo = SshRequesterProcessInfo(-1, null, null, null)

  override fun cleanup() {
    Files.deleteIfExists(path)
  }

  /**
   * Closing the server leaves the socket file in place, and cleanup removes it.
   */
  override fun close() {
    server?.close()
  }
}
