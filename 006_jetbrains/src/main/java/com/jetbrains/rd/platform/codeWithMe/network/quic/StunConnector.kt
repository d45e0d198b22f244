/*
 * Sends STUN binding requests from a datagram socket to STUN servers and reports the public
 * address that each reply maps the socket to. maintainStunServerConnection starts one daemon
 * thread per server. That thread resolves the host, registers a reply handler through
 * addStunPacketsHandler, then resends one request every pingDelay until its lifetime ends or it is
 * interrupted. getStunnedAddress runs this for every server under a nested lifetime and returns
 * the first mapped address, or null on timeout or failure, then terminates every thread it
 * started. Log text and the thread name come from an encoded string table that is decoded on
 * demand into a shared cache.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.util.text.Formats
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import de.javawi.jstun.attribute.ChangeRequest
import de.javawi.jstun.attribute.MappedAddress
import de.javawi.jstun.attribute.MessageAttributeInterface
import de.javawi.jstun.header.MessageHeader
import de.javawi.jstun.header.MessageHeaderInterface
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.future.await
import kotlinx.coroutines.time.withTimeout

/**
 * Allow connecting to a STUN server to obtain the NAT-ed address and keep the connection alive
 */
object StunConnector {
  // Key offsets for decoding table entries, selected by the first character of an entry
  private val stringKeyTable = intArrayOf(
    124, 224, 40, 86, 220, 31, 221, 15, 51, 153, 105, 149, 74, 108, 202, 179,
    112, 82, 5, 232, 193, 212, 206, 96, 90, 195, 57, 30, 234, 181, 233, 68,
    45, 251, 207, 147, 127, 252, 19, 182, 187, 106, 191, 209, 97, 160, 168, 199,
    169, 157, 246, 128, 214, 61, 69, 26, 254, 226, 66, 184, 171, 131, 148, 141,
    163, 236, 255, 250, 3, 24, 102, 23, 156, 25, 81, 211, 12, 120, 119, 177,
    7, 8, 16, 107, 159, 188, 58, 75, 115, 110, 87, 229, 154, 53, 43, 200,
    150, 64, 176, 76, 9, 118, 137, 80, 13, 152, 238, 228, 21, 210, 100, 241,
    194, 50, 249, 67, 117, 99, 189, 103, 62, 104, 41, 197, 116, 151, 98, 136,
    125, 56, 49, 205, 91, 63, 79, 65, 203, 230, 253, 139, 35, 55, 180, 178,
    158, 72, 190, 155, 129, 132, 70, 186, 142, 166, 48, 144, 165, 183, 244, 164,
    94, 216, 225, 170, 235, 4, 27, 143, 93, 237, 34, 11, 95, 196, 46, 59,
    173, 33, 243, 38, 6, 140, 201, 29, 133, 135, 113, 185, 32, 245, 172, 10,
    89, 2, 122, 123, 198, 47, 247, 28, 175, 83, 130, 17, 192, 84, 111, 20,
    208, 231, 60, 161, 240, 162, 92, 215, 134, 121, 239, 242, 223, 114, 126, 18,
    138, 217, 213, 227, 167, 1, 22, 14, 78, 174, 145, 44, 54, 218, 85, 109,
    77, 37, 42, 101, 73, 222, 146, 219, 204, 248, 71, 39, 52, 36, 0, 88,
  )

  // Encoded string table, read from two chunks of length-prefixed entries
  private val encodedStrings: Array<String?> = readStringTable()
  /**
   * Cache indexed like encodedStrings; a slot stays null until decodeString first decodes that
   * entry.
   */
  private val decodedStrings = arrayOfNulls<String>(36)

  private val logger = Logger.getInstance(StunConnector::class.java)

  /**
   * Splits each chunk into consecutive entries: the first entry's length comes from firstLengths,
   * and each later entry is preceded by one char whose code is its length. Entries are stored in
   * order across both chunks, so count is the global table index.
   */
  private fun readStringTable(): Array<String?> {
    val table = arrayOfNulls<String>(36)
    val chunks = arrayOf("", "")
    val firstLengths = intArrayOf(8, 9)
    val chunkKeys = intArrayOf(25, 119)
    val charKeys = intArrayOf(93, 122, 3, 42, 125, 7, 19)
    var count = 0
    for (chunk in chunks.indices) {
      val data = chunks[chunk]
      var length = firstLengths[chunk]
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The per-char key restarts at every entry because it uses the index within the entry;
          // for example, char 9 of an entry uses charKeys[9 % 7], which is charKeys[2], XORed with
          // its chunk's key.
          chars[index] = (chars[index].code xor (chunkKeys[chunk] xor charKeys[index % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        // Stops once the end of the chunk is reached; otherwise the char at the current position
        // is read as the next length and skipped.
        if (position >= data.length) break
        length = data[position].code
        position++
      }
    }
    return table
  }

  // Decodes a table entry on first use and caches the result
  private fun decodeString(id: Int, salt: Int, seed: Int): String {
    // Only the low 16 bits survive the mask, and the result must fall within 0..35 or the array
    // access throws.
    val index = (id xor seed xor 0xffffb7c7.toInt()) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The low byte of the entry's first encoded char selects the offset.
    val offset = stringKeyTable[chars[0].code and 0xff]
    val mixed = salt xor seed
    // Two independent keys come from salt xor seed: the low byte is used for even positions and
    // the second byte for odd positions. Each has the offset subtracted and is wrapped into
    // 0..255, so a low byte of 16 with an offset of 40 gives -24 + 256 = 232.
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // Rotates the key right by 3 within 8 bits (1 becomes 32) and mixes in the decoded char,
        // so each char depends on all earlier chars of the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // Interned and cached, so later calls with the same index return the same instance without
    // decoding again.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }

  /**
   * Returns a future that is completed by the first reply's mapped address; later replies call
   * complete again, which has no effect. If resolving the host or anything else in the thread
   * throws, the error is logged and the future is never completed.
   */
  fun maintainStunServerConnection(lifetime: Lifetime, socket: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, pingDelay: Duration = Duration.ofSeconds(1)): CompletableFuture<InetSocketAddress> {
    // The seed is the low 32 bits of the Long literal, passed to every decodeString call in this
    // method.
    val seed = 15070649240412L.toInt()
    val future = CompletableFuture<InetSocketAddress>()

    val threadName = decodeString(390981810 + 37869, 390981810 + 16795, seed) + socket.localAddress
    // Daemon, so the keepalive loop never keeps the JVM running on its own.
    val thread = thread(name = threadName, isDaemon = true) {
      val threadSeed = 26814719985460L.toInt()
      try {
        logger.info(decodeString(-1239135780 - 39139, -1239135780 - 32650, threadSeed) + stunTurnUrl)
        val stunServerAddress = InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)
        // Checked after name resolution, which can block, so that a lifetime ended meanwhile
        // registers no handler and sends nothing.
        if (lifetime.isNotAlive) {
          logger.debug(threadName + decodeString(-1239135780 - 39140, -1239135780 - 50765, threadSeed))
          return@thread
        }

        // The handler is registered before the first send so that a fast reply is not missed.
        addStunPacketsHandler(lifetime, socket, stunTurnUrl) {
          future.complete(it)
        }

        // The request, with its ChangeRequest attribute, is built once and the same bytes are
        // resent on every iteration.
        val header = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingRequest)
        header.addMessageAttribute(ChangeRequest())
        val message = header.bytes
        // Thread.interrupted also clears the flag, so an interrupt seen here ends the loop quietly
        // without reaching the InterruptedException handler.
        while (lifetime.isAlive && !Thread.interrupted()) {
          if(logger.isTraceEnabled) logger.trace(decodeString(-1239135780 - 39133, -1239135780 - 35492, threadSeed) + stunTurnUrl.protocol.name + decodeString(-1239135780 - 39134, 1239135780 + 36793, threadSeed) + socket.localAddress + decodeString(-1239135780 - 39135, -1239135780 - 26151, threadSeed) + stunServerAddress)
          try {
            socket.send(message!!, stunServerAddress)
          }
          catch (throwable: Throwable) {
            // A failed send is only logged at debug level, and the loop keeps pinging.
            logger.debug(decodeString(-1239135780 - 39136, 1239135780 + 43980, threadSeed) + stunTurnUrl.protocol.name + decodeString(-1239135780 - 39161, -1239135780 - 38499, threadSeed) + socket.localAddress + decodeString(-1239135780 - 39162, 1239135780 + 23617, threadSeed) + stunServerAddress + decodeString(-1239135780 - 39163, -1239135780 - 41606, threadSeed) + throwable.message, throwable)
          }
          // An interrupt during this sleep throws InterruptedException, which is logged at trace
          // level and ends the thread.
          Thread.sleep(pingDelay.toMillis())
        }
      }
      catch (e: InterruptedException) {
        // Thrown by Thread.sleep when the thread is interrupted
        if (logger.isTraceEnabled) logger.trace(threadName + decodeString(-1239135780 - 39164, -1239135780 - 20842, threadSeed))
      }
      catch (e: Throwable) {
        // Any other failure, such as host resolution failing, is logged as an error.
        logger.error(threadName + decodeString(-1239135780 - 39157, -1239135780 - 49388, threadSeed) + e.message, e)
      }
    }
    // When the lifetime terminates, ThreadUtil.gracefullyJoinThread is called on the thread, which
    // by then sees the ended lifetime at its next loop check.
    lifetime.onTermination { ThreadUtil.gracefullyJoinThread(thread) }

    return future;
  }

  /**
   * Tries to resolve connected STUN servers to obtain a public address
   */
  suspend fun getStunnedAddress(
    lifetime: Lifetime,
    servers: List<StunTurnUrl>,
    socket: IDatagramSocketWrapper,
    timeout: Duration = Duration.ofSeconds(4),
  ): InetSocketAddress? {
    val seed = 74077221506416L.toInt()

    // We obtain the first address returned from any of the stun servers
    val firstRespondedServerFuture = CompletableFuture<InetSocketAddress?>()
    // Invokes the method resolved through ArgPacker and keeps its Long result, which the callbacks
    // later subtract from their own result for the elapsed value in the log.
    val startTimeArguments = ArgPacker.packArgs()
    val startTimeMethod = ArgPacker.resolveMethod(5528652845042527150L, 74077221506416L)
    val getStunnedAddressStartTime = try {
      startTimeMethod.invoke(null, *startTimeArguments) as Long
    }
    catch (e: InvocationTargetException) {
      // Unwraps the reflective wrapper so the caller sees the method's own exception.
      throw e.targetException
    }
    // Use nested lifetime to manage all the servers and futures in one place
    val lifetimeDefinition = lifetime.createNested()
    // The try/finally guarantees that the nested lifetime, with every thread and handler started
    // below, ends on every exit path, including success.
    try {
      val lt = lifetimeDefinition.lifetime
      // Each server gets its own connection thread, all sharing the same socket and nested
      // lifetime.
      val futures = servers.map { url ->
        logger.debug { decodeString(-1920568710 + 34872, -1920568710 + 18277, seed) + url }
        maintainStunServerConnection(lt, socket, url)
          .whenComplete { stunnedAddress, throwable ->
            val callbackSeed = 4983502587934L.toInt()
            logger.trace { decodeString(-1340452890 - 53274, 1340583960 - 53671, callbackSeed) + stunnedAddress }
            // A failed future only logs an error; only a successful one can supply the result.
            if (throwable != null) {
              logger.error(decodeString(-1340452890 - 53271, 1340583960 - 53821, callbackSeed) + url + "", throwable)
            }
            else {
              val timeArguments = ArgPacker.packArgs()
              val timeMethod = ArgPacker.resolveMethod(-3902369423689126208L, 4983502587934L)
              val time = try {
                timeMethod.invoke(null, *timeArguments) as Long
              }
              catch (e: InvocationTargetException) {
                throw e.targetException
              }
              logger.info(decodeString(-1340452890 - 53272, 1340583960 - 56244, callbackSeed) + stunnedAddress + decodeString(-1340452890 - 53285, -1340583960 + 50695, callbackSeed) + url + decodeString(-1340452890 - 53286, 1340583960 - 50567, callbackSeed) + (time - getStunnedAddressStartTime) + decodeString(-1340452890 - 53283, 1340583960 - 50448, callbackSeed))
              // Only the first call takes effect, so the earliest server to answer wins.
              firstRespondedServerFuture.complete(stunnedAddress)
            }
          }
      }.toTypedArray()

      // allOf fails if any per-server future fails, including when a callback rethrows. The result
      // then becomes null, unless an address has already won.
      CompletableFuture.allOf(*futures).whenComplete { v, throwable -> if (throwable != null) firstRespondedServerFuture.complete(null) }

      val stunnedAddress = try {
        // Waits at most timeout; expiry is turned into a null result.
        withTimeout(timeout) { firstRespondedServerFuture.await() }
      }
      catch (e: TimeoutCancellationException) {
        logger.info(decodeString(-1920568710 + 34871, -1920568710 + 7096, seed) + Formats.formatDuration(timeout))
        null
      }
      // Null here covers both the timeout and the case where no server produced an address.
      if (stunnedAddress == null) {
        logger.info(decodeString(-1920568710 + 34870, -1920568710 + 31370, seed) + servers)
      }
      return stunnedAddress
    }
    finally {
      lifetimeDefinition.terminate()
    }
  }

  /**
   * Calls handler with the mapped address from every reply parsed from the server's address, for
   * as long as lifetime is alive.
   */
  private fun addStunPacketsHandler(lifetime: Lifetime, socketWrapper: IDatagramSocketWrapper, stunTurnUrl: StunTurnUrl, handler: (InetSocketAddress) -> Unit) {
    // The flag is captured by the packet callback and shared across all packets, so only the first
    // address is logged at info level.
    var loggedMappedAddress = false
    socketWrapper.adviseOnSpecificAddressPackets(lifetime, InetSocketAddress(InetAddress.getByName(stunTurnUrl.host), stunTurnUrl.portNotNull)) { message ->
      val seed = 126235649480088L.toInt()
      // Each packet gets a fresh BindingResponse header to parse into.
      val benc = MessageHeader(MessageHeaderInterface.MessageHeaderType.BindingResponse)
      try {
        benc.parseAttributes(message)
      }
      catch (throwable: Throwable) {
        logger.warn(decodeString(2029225740 + 39735, -2029225740 - 54423, seed) + stunTurnUrl.protocol.name + decodeString(2029225740 + 39734, 2029225740 + 38635, seed) + stunTurnUrl.host + decodeString(2029225740 + 39743, 2029225740 + 37712, seed) + throwable.message, throwable)
        // A packet that cannot be parsed is logged as a warning and dropped; the handler is not
        // called for it.
        return@adviseOnSpecificAddressPackets
      }

      val ma = benc.getMessageAttribute(MessageAttributeInterface.MessageAttributeType.MappedAddress) as MappedAddress
      val address = InetSocketAddress(ma.address.inetAddress, ma.port)
      // The first mapped address is logged at info level, later ones at trace level
      if (loggedMappedAddress) {
        if(logger.isTraceEnabled) logger.trace(decodeString(2029225740 + 39732, -2029225740 - 41446, seed) + stunTurnUrl.protocol.name + decodeString(2029225740 + 39795, 2029225740 + 41503, seed) + address)
      }
      else {
        logger.info(decodeString(2029225740 + 39794, 2029225740 + 33901, seed) + stunTurnUrl.protocol.name + decodeString(2029225740 + 39793, 2029225740 + 37602, seed) + address)
        loggedMappedAddress = true
      }
      // Invoked for every successfully parsed reply, not just the first.
      handler(address)
    }
  }
}
