package com.jetbrains.rd.platform.codeWithMe.connection.handshake

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.sessions.SessionRegistry
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// How the host answered a client's handshake.
sealed class HandshakeResult

object HandshakeAccepted : HandshakeResult()

object HandshakeRejected : HandshakeResult()

// Introduces the client to the host over a fresh transport: the client sends its id (and whether it resumes a
// session) as one line, the host answers one line, "OK" with its feature bits, or anything else to refuse.
object ClientHandshake {
  suspend fun perform(clientId: ClientId, registry: SessionRegistry, transport: ClientTransport): HandshakeResult? = withContext(Dispatchers.IO) {
    val resumed = registry.isRegistered(clientId)
    transport.channel.write(ByteBuffer.wrap("${clientId.value} $resumed\n".toByteArray()))
    val answer = StringBuilder()
    val buffer = ByteBuffer.allocate(1)
    while (true) {
      buffer.clear()
      if (transport.channel.read(buffer) < 0) return@withContext null
      val c = buffer.get(0).toInt().toChar()
      if (c == '\n') break
      answer.append(c)
    }
    val parts = answer.split(' ')
    if (parts[0] != "OK") return@withContext HandshakeRejected
    transport.hostFeatures = parts.getOrNull(1)?.toLongOrNull() ?: 0L
    HandshakeAccepted
  }
}
