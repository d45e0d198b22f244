/*
 * Runs a background thread that serves SSH agent requests arriving over a local IPC endpoint and
 * answers them by relaying each request to a remote agent connection. The endpoint is a Unix
 * domain socket or a Windows named pipe, chosen once per process, and it is created lazily from a
 * key that is either reused or newly generated. The call order is: start launches the thread and
 * suspends until the endpoint is open, then the thread accepts one connection at a time and reads
 * length-prefixed frames. Each frame is decoded into an agent command, forwarded through
 * SshAgentConnection, and answered with a length-prefixed reply frame. Terminating the lifetime
 * closes the endpoint, which ends the accept loop and runs cleanup.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.util.SystemInfoRt
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import kotlinx.coroutines.CompletableDeferred
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.nio.channels.ClosedChannelException
import kotlin.concurrent.thread
import org.jetbrains.annotations.TestOnly

/**
 * Reads SSHAgent protocol messages from IPC one by one and forwards them to the client.
 * Spawns a background thread that performs the forwarding.
 */
class SshAgentForwarder(
  val lifetime: Lifetime,
  private val sshRemoteAgentProxy: SshAgentConnection,
  private val ipcKeyToReuse: String?,
) {
  companion object {
    // Substitution table used when decoding the string constants of this class.
    private val charKeyTable = intArrayOf(
      196, 234, 13, 56, 110, 104, 96, 135, 58, 12, 242, 244, 123, 73, 161, 94,
      42, 119, 19, 112, 48, 105, 202, 152, 61, 24, 30, 147, 120, 180, 204, 81,
      252, 253, 29, 146, 91, 111, 171, 158, 254, 34, 155, 16, 194, 190, 23, 165,
      77, 39, 126, 197, 32, 167, 143, 55, 122, 212, 255, 125, 166, 175, 222, 137,
      249, 67, 237, 107, 130, 101, 142, 163, 98, 10, 36, 156, 213, 186, 35, 108,
      127, 132, 184, 52, 236, 90, 92, 157, 133, 21, 3, 145, 88, 173, 54, 233,
      224, 203, 154, 170, 192, 226, 210, 214, 25, 65, 248, 17, 138, 141, 103, 191,
      9, 243, 80, 115, 217, 51, 139, 0, 211, 83, 27, 183, 89, 7, 59, 200,
      209, 37, 6, 1, 72, 134, 31, 76, 22, 8, 232, 247, 64, 87, 66, 102,
      11, 193, 78, 251, 189, 144, 47, 68, 57, 235, 181, 140, 150, 15, 2, 240,
      206, 4, 53, 151, 46, 62, 246, 182, 178, 79, 148, 14, 201, 75, 85, 45,
      131, 128, 49, 38, 179, 231, 153, 41, 169, 28, 86, 95, 174, 69, 219, 229,
      149, 26, 44, 116, 223, 18, 50, 117, 185, 129, 188, 177, 74, 33, 63, 220,
      221, 239, 60, 43, 100, 121, 205, 230, 124, 208, 199, 93, 82, 228, 160, 245,
      97, 114, 118, 84, 136, 225, 195, 187, 113, 176, 241, 218, 227, 168, 70, 159,
      216, 162, 40, 109, 5, 20, 106, 172, 164, 99, 215, 207, 250, 71, 238, 198
    )

    /**
     * Filled once when the companion is initialised; decodeString reads entries from here by
     * index.
     */
    private val encodedStrings: Array<String?> = readStringTable()
    /**
     * Cache of decoded constants, one slot per table entry, so each constant is decoded at most
     * once.
     */
    private val decodedStrings = arrayOfNulls<String>(34)

    private val logger = Logger.getInstance(SshAgentForwarder::class.java)

    /**
     * Evaluated during companion initialisation, so on a platform that is neither Unix nor
     * Windows, the first use of the class fails with this exception.
     */
    val ipcFactory: SshAgentIpcFactory = when {
      SystemInfoRt.isUnix -> UnixDomainSocketAgentIpcFactory()
      SystemInfoRt.isWindows -> WindowsNamedPipeSshAgentIpcFactory()
      else -> throw IllegalStateException(
        decodeString(-214692660 - 10488, 214692660 + 6734, 91358464069570L.toInt()))
    }

    // Splits the packed segments into entries (each entry is preceded by its length) and unmasks them.
    private fun readStringTable(): Array<String?> {
      // Entry characters are unmasked position by position: character j is XORed with segmentKey
      // xor masks[j % 7], so the mask cycles every 7 characters.
      val masks = intArrayOf(103, 34, 65, 16, 47, 61, 113)
      val table = arrayOfNulls<String>(34)
      var count = 0
      val segments = arrayOf(Triple("", 8, 27), Triple("", 16, 32))
      for ((data, firstLength, segmentKey) in segments) {
        var length = firstLength
        var start = 0
        while (true) {
          val chars = data.substring(start, start + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (segmentKey xor masks[j % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          start += length
          if (start >= data.length) break
          // After the first entry, whose length comes from the triple, each later entry's length
          // is stored as the single character just before it.
          length = data[start].code
          start++
        }
      }
      return table
    }

    // Decodes a string constant of this class once and caches it.
    private fun decodeString(index0: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the mixed value are used as the slot index into both tables.
      val index = (index0 xor key xor 0xffffac37.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = charKeyTable[chars[0].code and 0xff]
      val mixed = seed xor key
      // If the byte goes negative after subtracting the table offset, adding 256 wraps it back
      // into 0..255; for example a low byte of 10 with an offset of 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        // Even and odd positions use separate running keys. After each character, its key is
        // rotated right by 3 within a byte and XORed with the decoded character; for example key
        // 16 and decoded 'A' (65) give (2 or 512) xor 65 = 579, and 579 and 0xff = 67.
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }

  /**
   * Closing on termination makes close() read agentIpc, which creates the IPC object through the
   * lazy ipcKey if nothing has used it yet. Failures are logged instead of propagating into the
   * lifetime.
   */
  init {
    lifetime.onTermination {
      runCatching {
        close()
      }.getOrLogException(logger)
    }
  }

  /**
   * Created unstarted, so start() controls when forwarding begins; as a daemon it does not keep
   * the JVM alive. Any Throwable that escapes startForwarding is logged here, so the thread ends
   * without an uncaught exception.
   */
  private val forwardingThread = thread(
    start = false,
    isDaemon = true,
    name = decodeString(-1143192540 - 46754, -1143192540 - 46876, 8788646306231L.toInt())
  ) {
    try {
      startForwarding()
    }
    catch (e: Throwable) {
      logger.error(decodeString(700569150 - 9706, -700569150 - 287, 48669868825724L.toInt()), e)
    }
  }

  val ipcKey: String by lazy {
    val timestamps = SshAgentIpcService.getActionTimestamps()
    // The supplied key is reused only when getActionTimestamps returns null, a key was supplied,
    // and the factory reports no existing endpoint for it. For example, a supplied key whose
    // endpoint already exists gets a fresh generated key.
    if (timestamps != null || ipcKeyToReuse == null || ipcFactory.exists(ipcKeyToReuse)) {
      ipcFactory.generateKey()
    }
    else {
      ipcKeyToReuse
    }
  }
  private val agentIpc by lazy {
    ipcFactory.create(ipcKey)
  }

  /**
   * Completed only after agentIpc.open() returns, so start() resumes only once the endpoint is
   * accepting.
   */
  private val agentStarted = CompletableDeferred<Unit>()

  @TestOnly
  fun getSshAgentIpc(): SshAgentIpc {
    return agentIpc
  }

  private fun startForwarding() {
    val stringKey = 5447127035876L.toInt()
    SshAgentIpcService.getActionTimestamps()

    try {
      try {
        agentIpc.open()
        agentStarted.complete(Unit)

        logger.info(decodeString(-1108458990 - 32322, -1108458990 - 28161, stringKey))
        // Connections are handled one at a time on this thread: a second client waits until
        // processAcceptedIPC returns for the first.
        while (lifetime.isAlive && agentIpc.isOpen()) {
          try {
            agentIpc.accept().use { streams ->
              logger.info(decodeString(-1108458990 - 32315, 1108458990 + 46597, stringKey))
              try {
                processAcceptedIPC(streams)
              }
              catch (e: ClosedChannelException) {
                // Rethrown so the outer handler below ends the loop; any other per-connection
                // failure is logged and the loop goes on to accept the next client.
                throw e
              }
              catch (e: Throwable) {
                logger.error(decodeString(-1108458990 - 32316, -1108458990 - 44531, stringKey), e)
              }
            }
          }
          catch (e: ClosedChannelException) {
            val ipcKey = agentIpc.getKey()
            logger.info(decodeString(-1108458990 - 32317, -1108458990 - 29905, stringKey) + ipcKey +
                        decodeString(-1108458990 - 32318, 1108458990 + 19037, stringKey) + e.message)
            // Stop forwarding once the channel is closed.
            break
          }
        }
      }
      catch (e: IOException) {
        logger.error(decodeString(-1108458990 - 32314, 1108458990 + 32048, stringKey), e)
      }
      catch (e: Throwable) {
        logger.error(decodeString(-1108458990 - 32310, -1108458990 - 23068, stringKey), e)
      }
    }
    finally {
      try {
        agentIpc.close()
      }
      catch (e: IOException) {
        logger.error(decodeString(-1108458990 - 32307, 1108458990 + 17588, stringKey), e)
      }
      val ipcKey = agentIpc.getKey()
      logger.trace(decodeString(-1108458990 - 32308, 1108458990 + 46826, stringKey) + ipcKey)
      try {
        agentIpc.cleanup()
      }
      catch (e: Throwable) {
        logger.warn(decodeString(-1108458990 - 32309, 1108458990 + 41835, stringKey) + e.message)
      }
    }
  }

  private fun processAcceptedIPC(streams: SshAgentIpc.Streams) {
    val stringKey = 45231216629703L.toInt()
    SshAgentIpcService.getActionTimestamps()
    DataInputStream(streams.inputStream).use { iis ->
      DataOutputStream(streams.outputStream).use { dos ->
        // Messages are read one by one; each frame starts with its length as a 4-byte int.
        try {
          while (true) {
            // DataInputStream reads the 4-byte length big-endian. An EOFException here, when the
            // client disconnects between frames, is the normal end of a connection.
            val nextRequestLength = iis.readInt()
            if (logger.isTraceEnabled) {
              logger.trace(decodeString(-916048230 - -1350, -916048230 - -3223, stringKey) + nextRequestLength)
            }

            // The whole frame is read into memory first, so processIncomingMessage parses a
            // bounded buffer rather than the live stream.
            val nextRequest = iis.readNBytes(nextRequestLength)
            DataInputStream(ByteArrayInputStream(nextRequest)).use { incomingMessageBufferedStream ->
              processIncomingMessage(incomingMessageBufferedStream, dos)
            }
          }
        }
        catch (e: EOFException) {
          logger.info(decodeString(-916048230 - -1351, -916048230 - 1986, stringKey))
        }
        catch (e: ClosedChannelException) {
          logger.info(decodeString(-916048230 - -1352, 916048230 - 12419, stringKey))
          // Passed up so startForwarding stops accepting; other errors only end this connection,
          // and both streams are closed by use.
          throw e
        }
        catch (e: Throwable) {
          logger.error(decodeString(-916048230 - -1353, 916048230 + 8184, stringKey), e)
        }
      }
    }
  }

  private fun processIncomingMessage(
    incomingMessageStream: DataInputStream,
    dataOutputStream: DataOutputStream
  ) {
    val stringKey = 101840539201263L.toInt()
    SshAgentIpcService.getActionTimestamps()

    val commandType = incomingMessageStream.readByte()
    // The reply is built in memory so its total length can be written before it.
    val output = ByteArrayOutputStream()
    val replyStream = DataOutputStream(output)

    when (commandType) {
      SSH_AGENT_COMMAND.SSH_AGENTC_EXTENSION.value -> {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27042, 1725274410 + 27116, stringKey))
        }
        // readUTF consumes a 2-byte length followed by modified UTF-8 bytes.
        val extensionName = incomingMessageStream.readUTF()
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27043, -1725274410 - 47817, stringKey) + extensionName)
        }
        // Extensions are not supported.
        replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
      }

      SSH_AGENT_COMMAND.SSH_AGENTC_REQUEST_IDENTITIES.value -> {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27044, -1725274410 - 45406, stringKey))
        }
        val identities = try {
          val identitiesFuture = sshRemoteAgentProxy.requestIdentities(
            RequestIdentitiesArg(agentIpc.getRequesterProcessInfo()))
          identitiesFuture
        }
        catch (t: Throwable) {
          logger.warn(decodeString(1725274410 + 27045, -1725274410 - 35978, stringKey), t)
          // Still reply, with no identities.
          emptyList()
        }

        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27030, -1725274410 - 38391, stringKey))
        }
        replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_IDENTITIES_ANSWER.value.toInt())
        // Reply layout: type byte, identity count, then per identity a length-prefixed key blob
        // and a length-prefixed comment. For one identity with a 51-byte blob and a 5-byte
        // comment, the payload is 1+4+4+51+4+5 = 69 bytes, framed as 69.
        replyStream.writeInt(identities.size)
        for ((keyBlob, keyComment) in identities) {
          replyStream.writeInt(keyBlob.size)
          replyStream.write(keyBlob)

          replyStream.writeInt(keyComment.size)
          replyStream.write(keyComment)
        }
      }

      SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value -> {
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27031, 1725274410 + 27559, stringKey))
        }
        // The request fields are read in order: the key blob and the data to sign, each as a
        // 4-byte length followed by bytes, then 4-byte flags read as unsigned.
        val keyBlobLength = incomingMessageStream.readInt()
        val keyBlob = incomingMessageStream.readNBytes(keyBlobLength)

        val dataLength = incomingMessageStream.readInt()
        val data = incomingMessageStream.readNBytes(dataLength)

        val flags = incomingMessageStream.readInt().toUInt()
        val requesterProcessInfo = agentIpc.getRequesterProcessInfo()

        val arg = SignRequestArg(
          keyBlob, data, flags, requesterProcessInfo, null
        )
        // The call blocks this thread until the remote side answers. A result that is neither
        // success nor failure writes nothing, so the reply frame is empty.
        val result = sshRemoteAgentProxy.sign(arg)
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27032, 1725274410 + 50458, stringKey))
        }

        if (result is SuccessSignRequestResult) {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(1725274410 + 27033, 1725274410 + 50161, stringKey))
          }
          replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt())
          replyStream.writeInt(result.signature.size)
          replyStream.write(result.signature)
        }
        else if (result is FailureSignRequestResult) {
          if (logger.isTraceEnabled) {
            logger.trace(decodeString(1725274410 + 27034, 1725274410 + 44263, stringKey))
          }
          replyStream.writeByte(SSH_AGENT_COMMAND.SSH_AGENT_FAILURE.value.toInt())
        }
      }

      else -> {
        // Unknown commands produce no reply bytes, so the client receives a frame whose length is
        // 0.
        if (logger.isTraceEnabled) {
          logger.trace(decodeString(1725274410 + 27035, 1725274410 + 55655, stringKey) + commandType)
        }
      }
    }

    val byteArray = output.toByteArray()
    // Every processed request gets exactly one frame back: a 4-byte length followed by that many
    // bytes.
    dataOutputStream.writeInt(byteArray.size)
    dataOutputStream.write(byteArray)
  }

  suspend fun start() {
    val stringKey = 140037647279658L.toInt()
    SshAgentIpcService.getActionTimestamps()
    // The thread can be started once; the check rejects a call while it is still running.
    require(!forwardingThread.isAlive) { decodeString(-238678470 + 64457, -238547400 - 62637, stringKey) }
    forwardingThread.start()
    // Suspends until the forwarding thread has opened the endpoint, so callers can hand out ipcKey
    // right after start returns.
    agentStarted.await()
  }

  fun waitFor(timeoutMs: Long) {
    // Blocks up to timeoutMs for the forwarding thread to finish; per Thread.join, 0 waits without
    // limit.
    forwardingThread.join(timeoutMs)
  }

  fun isAlive(): Boolean {
    return forwardingThread.isAlive
  }

  @Throws(IOException::class)
  fun close() {
    // Used by the lifetime hook; the forwarding loop also stops when isOpen() turns false or a
    // ClosedChannelException reaches it, and its finally block then runs cleanup.
    agentIpc.close()
  }
}
