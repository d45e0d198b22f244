package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.util.SystemInfoRt
import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.DataInputStream
import java.io.File
import java.io.IOException
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path

/**
 * A connector to an ssh-agent of its own: the agent runs on a private socket and holds only the keys added here,
 * so that a chosen key file is offered to the host without the user's agent.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPassEnvironment: Map<String, String>,
  private val binariesDirectory: () -> File,
) : Connector {
  private val socket: Path = Files.createTempDirectory("isolated-ssh-agent").resolve("agent.sock")

  private val agent: Process by lazy {
    val process = ProcessBuilder(binary("ssh-agent"), "-D", "-a", socket.toString()).redirectErrorStream(true).start()
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    // the agent prints its variables once its socket listens
    process.inputStream.bufferedReader().readLine() ?: throw IOException("ssh-agent exited with ${process.waitFor()}")
    process
  }

  override fun getName(): String = "isolated ssh-agent"

  override fun isAvailable(): Boolean = agent.isAlive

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

  fun clearKeys() = sshAdd("-D")

  fun addSshKey(keyFile: File) = sshAdd(keyFile.path)

  private fun sshAdd(vararg args: String) {
    check(agent.isAlive) { "ssh-agent is not running" }
    val builder = ProcessBuilder(binary("ssh-add"), *args).redirectErrorStream(true)
    builder.environment().putAll(askPassEnvironment)
    builder.environment()["SSH_AUTH_SOCK"] = socket.toString()
    val process = builder.start()
    process.outputStream.close()
    val output = process.inputStream.bufferedReader().readText()
    if (process.waitFor() != 0) throw IOException(output.trim())
  }

  private fun binary(name: String): String =
    if (SystemInfoRt.isWindows) File(binariesDirectory(), "$name.exe").path else name

  companion object {
    /** ssh-add asks a passphrase through the user's SSH_ASKPASS program if there is one; it never waits on a terminal. */
    fun createIdeaAskPassSupport(): Map<String, String> =
      if (System.getenv("SSH_ASKPASS").isNullOrBlank()) mapOf("SSH_ASKPASS_REQUIRE" to "never")
      else mapOf("SSH_ASKPASS_REQUIRE" to "force")

    fun createConnector(askPassSupport: Map<String, String>, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, binariesDirectory)
  }
}
