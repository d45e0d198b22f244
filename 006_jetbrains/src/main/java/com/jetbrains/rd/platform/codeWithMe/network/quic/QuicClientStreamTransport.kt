/*
 * Runs one client-side QUIC connection over a shared datagram socket and moves bytes between
 * blocking queues and quiche streams. The constructor subscribes to the peer's datagrams, creates
 * the quiche connection and starts a dedicated thread. From then on that thread drives quiche: it
 * waits on wakeupQueue, feeds queued datagrams in, copies readable stream data into receivedQueue,
 * writes toSendQueue onto stream 4 and flushes outgoing packets to the peer. The socket callback
 * and addToSendQueue signal work by adding to wakeupQueue. Progress is published through a
 * LockedProperty that moves from ConnectionDefaults to ConnectingState once established, then to
 * ClosedState or ConnectionError.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.ConnectionError
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.ClosedState
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.ConnectionDefaults
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.LockedProperty
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.ConnectingState
import com.jetbrains.rd.platform.codeWithMe.network.IDatagramSocketWrapper
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.assertQuicheError
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.getQuicheErrorName
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.isQuicheErrDone
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toBoolean
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toByte
import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toNativeSize
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * Transport bound to one peer and one lifetime. Terminating the lifetime stops the worker thread,
 * which frees the native connection on its way out.
 */
@Suppress("UNUSED_VARIABLE")
internal class QuicClientStreamTransport(private val lifetime: Lifetime,
                                         private val localSocket: IDatagramSocketWrapper,
                                         private val peer: InetSocketAddress,
                                         private val hostName: String,
                                         private val idleTimeout: Duration) : QuicStreamTransport() {
  /**
   * Log prefix used by every message of this instance: a decoded table entry followed by the peer
   * address.
   */
  override val name = decrypt(-216527640 - -18199, -216527640 - -23683, 113456072590384L.toInt()) + peer

  /**
   * Holds the connection state. Within this class it is written by the worker thread and by the
   * lifetime termination handler.
   */
  private val myConnectionState = LockedProperty()

  override val connected: LockedProperty
    get() = myConnectionState

  /**
   * Hand-off from the socket callback to the worker thread. The callback only enqueues, and the
   * worker drains the whole queue on each pass, so quiche is never called from the socket thread.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()
  /**
   * Each element is one chunk read from a stream, copied to its exact length.
   */
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  /**
   * Chunks still to be written to stream 4. Partial or refused writes go back to the front, so
   * byte order is kept.
   */
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque()
  /**
   * The values carry no meaning. Any element just ends the worker's timed poll early so it runs
   * another pass.
   */
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()

  // quiche types
  private val localSockAddress = localSocket.localAddress!!.quicheSockAddr
  /**
   * Native address structures built once and reused for every recv info and for quiche_connect.
   */
  private val peerSockAddr = peer.quicheSockAddr
  /**
   * Native quiche connection handle. It is assigned in init before the worker thread starts, and
   * the worker frees it in its finally block, so it must not be used after that thread ends.
   */
  private val connection: PointerByReference

  init {
    // Logs every state transition, with the previous value passed as nullable.
    myConnectionState.adviseWithPrev(lifetime) { prev, new ->
      logger.info(encodedStrings(prev.asNullable, new))
    }

    // Only datagrams whose source is the peer are queued for quiche. The stored address is always
    // the peer itself.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      val key = 30918414457981L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decrypt(1055113500 - 13723, -1055113500 - 14407, key) +
                                              peer.printToString() +
                                              decrypt(1055113500 - 13724, -1055113500 - 12403, key) +
                                              datagramBytes.size)
      // The enqueue must come before the wakeup. Otherwise the worker could wake, find the queue
      // empty and sleep for up to the full quiche timeout.
      socketReceivedDatagrams.add(Pair(peer, datagramBytes))
      wakeupQueue.add(true)
    }

    // Datagrams from any other address are logged at trace level and dropped.
    localSocket.adviseOnRemainingPackets(lifetime) { address, datagramBytes ->
      val key = 79618401712532L.toInt()
      if (logger.isTraceEnabled) logger.trace(name +
                                              decrypt(1702075020 - (-21464).toChar().code, 1702075020 - (-5195).toChar().code, key) +
                                              address.printToString() +
                                              decrypt(1702075020 - (-21469).toChar().code, -1701943950 + -(-1574).toChar().code, key) +
                                              datagramBytes.size)
    }

    // Pre-seeds a wakeup so the worker's first poll returns at once and its first pass sends the
    // packets quiche produces right after connect.
    wakeupQueue.add(true)

    // The connection is created after both subscriptions, so datagrams arriving early wait in
    // socketReceivedDatagrams and are not touched until the worker starts.
    connection = quicConnection()

    if (logger.isTraceEnabled) logger.trace(name + decrypt(-216527640 - -18196, 216527640 - 5915, 113456072590384L.toInt()))

    // A daemon thread does not keep the process alive. Maximum priority keeps packet pacing close
    // to quiche's timeouts.
    val quicThread = thread(isDaemon = true,
                            name = decrypt(-216527640 - -18197, 216527640 - 246, 113456072590384L.toInt()) + peer,
                            priority = Thread.MAX_PRIORITY) {
      quicThread()
    }

    // Waits for the worker through ThreadUtil, then tries to mark the state closed. trySetValue is
    // used here, unlike the set calls elsewhere in this class.
    lifetime.onTermination {
      val key = 90001495493405L.toInt()
      if (logger.isTraceEnabled) logger.trace(name + decrypt(-455861460 - -(-15936).toChar().code,
                                                             -455861460 - -(-18214).toChar().code, key))
      ThreadUtil.gracefullyJoinThread(quicThread)
      myConnectionState.trySetValue(ClosedState)
    }
  }

  /**
   * Builds the client connection with a fresh random 16-byte source connection id, the shared
   * option set with the idle timeout, and two application protocols taken from the string table.
   */
  private fun quicConnection() : PointerByReference {
    val key = 72079485909713L.toInt()
    val scid = Random.nextBytes(16)

    val config = QuicheConfig().apply {
      setCommonSensibleOptions(idleTimeout)
      setSupportedProtocols(arrayOf(decrypt(-1344778200 - -(-25365).toChar().code, -1344778200 - -27169, key),
                                    decrypt(-1344778200 - -(-25366).toChar().code, 1344778200 - 16479, key)))
    }

    // quiche_connect takes the server host name plus both socket addresses with their native
    // sizes. The config is passed by pointer.
    return Quiche.library.quiche_connect(hostName,
                                         scid,
                                         NativeSize(scid.size.toLong()),
                                         localSockAddress.quicheSockAddr,
                                         localSockAddress.nativeSize,
                                         peerSockAddr.quicheSockAddr,
                                         peerSockAddr.nativeSize,
                                         config.pointer)
  }

  /**
   * Worker loop. Each pass waits, ingests datagrams, runs timers, updates the state, reads
   * streams, writes queued data and flushes packets. Any unexpected throwable ends the loop and
   * becomes ConnectionError.
   */
  private fun quicThread() {
    val key = 108851807245929L.toInt()
    // Native buffer reused for every quiche_send_info. It is cleared in finally.
    val sendInfoMemory = Memory(512L)
    var stoppedNormally = false

    try {
      try {
        // One 64 KiB heap buffer serves both stream reads and packet output. Each use copies out
        // only the byte count quiche reports.
        val outBuffer = ByteBuffer.allocate(65536)
        // One byte filled by quiche_conn_stream_recv with the FIN flag of the read.
        val outFinRef = ByteBuffer.allocate(1)

        logger.info(name + decrypt(-156104370 - 1958, -156104370 - -26991, key))

        while (LockedProperty.isActive(myConnectionState)) {
          if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1951, 156104370 - 17664, key) +
                                                  Quiche.library.quiche_conn_timeout_as_millis(connection) +
                                                  decrypt(-156104370 - 1952, -156104370 - -6719, key))

          // quiche reports nanoseconds until its next timer, so the poll below sleeps no longer
          // than that.
          val quicheTimeout = Quiche.library.quiche_conn_timeout_as_nanos(connection)
          // a negative timeout is replaced by one second
          val timeout = if (quicheTimeout < 0) (1000 * 1000) * 1000L else quicheTimeout

          // wait for incoming datagrams, queued outgoing data or the quiche timeout
          wakeupQueue.poll(timeout, TimeUnit.NANOSECONDS)
          // Checked right after waking, so termination or an external state change stops the loop
          // before any further quiche call.
          if (lifetime.isNotAlive || !LockedProperty.isActive(myConnectionState)) {
            logger.info(name + decrypt(-156104370 - 1953, 156104370 - 20512, key) + myConnectionState.value +
                        decrypt(-156104370 - 1954, 156104370 - 25725, key) + lifetime.isAlive)
            break
          }

          while (true) {
            // Drains every datagram queued since the last pass before timers run, so quiche sees
            // all input first.
            val datagram = socketReceivedDatagrams.poll() ?: break

            if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1947, 156104370 - 19121, key) +
                                                    datagram.first.printToString() +
                                                    decrypt(-156104370 - 1948, -156104370 - 12, key) +
                                                    datagram.second.size.toNativeSize())
            // Source and destination come from the fixed peer and local addresses, not from
            // datagram.first.
            val recvInfo = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(),
                                            localSockAddress.quicheSockAddr, localSockAddress.size())

            val read = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(datagram.second),
                                                       datagram.second.size.toNativeSize(), recvInfo).toLong()
            // A negative result is passed to assertQuicheError. Any exception it throws reaches
            // the Throwable handler, which records ConnectionError.
            assertQuicheError(decrypt(-156104370 - 1949, 156104370 - 5143, key), read)
          }

          // on timeout
          Quiche.library.quiche_conn_on_timeout(connection)

          // Only ConnectionDefaults can move forward here, so this transition happens at most
          // once.
          if (myConnectionState.value == ConnectionDefaults) {
            val isEstablished = Quiche.library.quiche_conn_is_established(connection).toBoolean()
            if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1950, -156104370 - -9729, key) + isEstablished)
            if (isEstablished) {
              myConnectionState.set(ConnectingState)
            }
          }

          // How a close is recorded depends on the state. From ConnectingState it counts as a
          // normal close. From ConnectionDefaults, meaning the handshake never finished, it
          // becomes a QuicTimeoutException. In any other state the loop continues.
          if (Quiche.library.quiche_conn_is_closed(connection).toBoolean()) {
            val state = myConnectionState.value
            if (state == ConnectingState) {
              // a valid connection is closed
              myConnectionState.set(ClosedState)
              break
            } else if (state == ConnectionDefaults) {
              myConnectionState.set(ConnectionError(QuicTimeoutException(decrypt(-156104370 - 1943, -156104370 - -23218, key))))
              break
            }
          }

          // handle streams
          if (LockedProperty.isConnected(myConnectionState)) {
            // The iterator lists streams with pending data. It is freed in finally even if a read
            // throws.
            val streamIterRef = Quiche.library.quiche_conn_readable(connection)

            try {
              while (true) {
                val streamId = LongByReference()
                val hasNext = Quiche.library.quiche_stream_iter_next(streamIterRef, streamId).toBoolean()
                if (!hasNext) break

                // Reads at most 65536 bytes per stream on each pass. Data left on a stream is
                // picked up on a later pass.
                val res = Quiche.library.quiche_conn_stream_recv(connection, streamId.value, outBuffer,
                                                                 outBuffer.capacity().toNativeSize(), outFinRef).toLong()

                assertQuicheError(decrypt(-156104370 - 1944, 156104370 - 23454, key), res)

                if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1945, -156104370 - -1728, key) +
                                                        streamId.value + " " + res +
                                                        decrypt(-156104370 - 1946, 156104370 - 8575, key))

                // Copies only the bytes read. A result of 1200 yields a 1200-byte array, and the
                // shared buffer stays free for reuse.
                val bytes = outBuffer.array().copyOf(res.toInt())
                receivedQueue.add(bytes)

                // A FIN on any stream closes the whole connection (application flag set, code 0,
                // no reason), sets ClosedState and stops stream iteration. A failed close is only
                // logged.
                val isFin = outFinRef.get(0).toBoolean()
                if (isFin) {
                  logger.info(name + decrypt(-156104370 - 1939, -156104370 - -25659, key))

                  val closeResult = Quiche.library.quiche_conn_close(connection, true.toByte(), 0, Pointer.NULL, 0.toNativeSize())
                  if (closeResult < 0) {
                    val quicheError = getQuicheErrorName(closeResult)
                    logger.warn(decrypt(-156104370 - 1940, -156104370 - -9278, key) + quicheError)
                  }
                  myConnectionState.set(ClosedState)

                  break
                }
              }
            }
            finally {
              Quiche.library.quiche_stream_iter_free(streamIterRef)
            }
          }

          // Writing is allowed once the handshake is done or while early data is accepted.
          val established = Quiche.library.quiche_conn_is_established(connection).toBoolean()
          val inEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
          if (logger.isTraceEnabled) {
            logger.trace(name + decrypt(-156104370 - 1941, -156104370 - -4225, key) + established +
                         decrypt(-156104370 - 1942, 156104370 - 16957, key) + inEarlyData)
          }

          if (established || inEarlyData) {
            while (true) {
              val f = toSendQueue.poll() ?: break

              // Every chunk goes to stream 4 without FIN.
              val sent = Quiche.library.quiche_conn_stream_send(connection, 4, f, f.size.toNativeSize(), false.toByte()).toLong()

              // quiche has no room now. The whole chunk goes back to the front and the pass moves
              // on to flushing packets.
              if (sent.isQuicheErrDone()) {
                if (logger.isTraceEnabled) logger.trace(decrypt(-156104370 - 1935, -156104370 - -11311, key) + f.size)
                addToSendQueue(f)
                break
              }

              assertQuicheError(decrypt(-156104370 - 1936, 156104370 - 24402, key), sent)

              // More bytes accepted than offered cannot be valid, so this throws, and the
              // Throwable handler turns it into ConnectionError.
              if (sent > f.size) throw IOException(decrypt(-156104370 - 1937, 156104370 - 21332, key) + sent +
                                                   decrypt(-156104370 - 1938, -156104370 - -26534, key) + f.size)

              // On a partial write the tail is requeued at the front. If 1000 bytes are offered
              // and 600 accepted, bytes 600 to 999 go back and the next chunk is tried. If 0 are
              // accepted, the loop stops to avoid spinning.
              if (sent < f.size) {
                if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1995, -156104370 - -1541, key) + sent +
                                                        decrypt(-156104370 - 1996, -156104370 - -12233, key) + f.size)
                val unsent = f.copyOfRange(sent.toInt(), f.size)
                addToSendQueue(unsent)
                if (sent == 0L) break
              }
            }
          }

          // send quiche datagram packets to the server
          while (true) {
            // Rewinds the shared buffer before each packet. quiche returns the packet length,
            // which is used for the copy below.
            outBuffer.rewind()
            if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1997, -156104370 - -12385, key) +
                                                    outBuffer.capacity() +
                                                    decrypt(-156104370 - 1998, -156104370 - -19049, key) +
                                                    outBuffer.printToString())

            // The send info is read into the shared native memory but not used. Every packet goes
            // to the fixed peer.
            val sendInfo = quiche_send_info(sendInfoMemory)
            val sent = Quiche.library.quiche_conn_send(connection, outBuffer, outBuffer.capacity().toNativeSize(), sendInfo).toLong()
            if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1991, 156104370 - 18731, key) + sent +
                                                    decrypt(-156104370 - 1992, 156104370 - 5081, key))
            // Done means quiche has nothing more to send in this pass.
            if (sent.isQuicheErrDone()) {
              break
            }
            assertQuicheError(decrypt(-156104370 - 1993, -156104370 - -10167, key), sent)
            if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1994, -156104370 - -24680, key) + sent +
                                                    decrypt(-156104370 - 1987, -156104370 - -29878, key))
            if (logger.isTraceEnabled) logger.trace(name + decrypt(-156104370 - 1988, 156104370 - 18217, key) + sent +
                                                    decrypt(-156104370 - 1989, -156104370 - -28734, key) +
                                                    localSocket.localAddress.printToString() +
                                                    decrypt(-156104370 - 1990, 156104370 - 16035, key) +
                                                    peer.printToString())
            // Copies only the packet bytes out of the 64 KiB buffer.
            val outBytes = outBuffer.array().copyOf(sent.toInt())
            try {
              // A socket error drops that packet with a warning. The loop goes on to ask quiche
              // for the next one.
              localSocket.send(outBytes, peer)
            }
            catch (e: IOException) {
              logger.warn(name + decrypt(-156104370 - 1985, -156104370 - -14081, key) + e.message, e)
            }
          }
        }
        // Reached only when the loop exits without an exception. It selects the normal-finish log
        // message.
        stoppedNormally = true
      }
      catch (e: InterruptedException) {
        // An interrupt, for example during the timed poll, ends the loop without changing the
        // state.
        logger.info(name + decrypt(-156104370 - 1979, 156104370 - 19679, key))
      }
      catch (e: Throwable) {
        logger.warn(name + decrypt(-156104370 - 1981, -156104370 - -13833, key) + e.message, e)
        // Any other failure, from quiche checks or from the size check, is published as the
        // connection error.
        myConnectionState.set(ConnectionError(e))
      }
    }
    finally {
      // Runs on every exit path, so the native connection is released exactly once, by this
      // thread.
      Quiche.library.quiche_conn_free(connection)
      sendInfoMemory.clear()
      val finishedMessage = if (stoppedNormally) decrypt(-156104370 - 1986, -156104370 - -6636, key)
      else decrypt(-156104370 - 1980, 156104370 - 20913, key)
      logger.info(name + finishedMessage)
    }
  }

  /**
   * Puts the data at the head so it goes out before newer chunks, then wakes the worker to retry
   * on its next pass.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  private companion object {
    /**
     * Coded table entries and their lazily filled decoded copies, both with 60 slots and addressed
     * by the same index.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(60)
      // The first packed table fills slots from 0 upward. The second continues at the count the
      // first returns.
      val count = unpackStrings("", '\b'.code, 75, strings, 0)
      unpackStrings("", '!'.code, 28, strings, count)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(60)
    }

    // splits a packed table into length-prefixed segments and unmasks each of them
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      // Layout: a segment of firstLength chars, then one char holding the next segment's length,
      // and so on. With firstLength 3, chars 0 to 2 form a segment, char 3 gives its length L, and
      // the next segment is chars 4 to 3+L. The loop's position++ skips each length char.
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = packed.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          // Each char is XORed with the table key combined with a mask chosen by its position
          // modulo 7. For example, char 9 uses slot 2.
          chars[i] = (chars[i].code xor (key xor segmentMask(i % 7))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // The loop ends once a segment reaches the end of the packed text. The return value is the
        // next free slot.
        if (position >= packed.length) return count
        length = packed[position].code
      }
    }

    /**
     * Seven fixed masks, cycled over character positions. Slot 6 and any other value fall to the
     * else branch.
     */
    private fun segmentMask(slot: Int): Int = when (slot) {
      0 -> 24
      1 -> 10
      2 -> 55
      3 -> 36
      4 -> 14
      5 -> 95
      else -> 87
    }

    /**
     * Maps the low byte of an entry's first char to an offset. Inputs 0 to 254 have their own
     * values, and 255 falls to the else branch.
     */
    private fun keyOffset(first: Int): Int = when (first) {
      0 -> 62; 1 -> 189; 2 -> 234; 3 -> 203; 4 -> 221; 5 -> 181; 6 -> 163; 7 -> 20
      8 -> 140; 9 -> 49; 10 -> 252; 11 -> 70; 12 -> 108; 13 -> 183; 14 -> 254; 15 -> 54
      16 -> 122; 17 -> 180; 18 -> 53; 19 -> 133; 20 -> 42; 21 -> 184; 22 -> 208; 23 -> 194
      24 -> 117; 25 -> 162; 26 -> 89; 27 -> 34; 28 -> 138; 29 -> 207; 30 -> 29; 31 -> 95
      32 -> 28; 33 -> 106; 34 -> 81; 35 -> 222; 36 -> 239; 37 -> 58; 38 -> 26; 39 -> 196
      40 -> 104; 41 -> 191; 42 -> 66; 43 -> 1; 44 -> 4; 45 -> 91; 46 -> 159; 47 -> 143
      48 -> 200; 49 -> 198; 50 -> 123; 51 -> 160; 52 -> 90; 53 -> 114; 54 -> 148; 55 -> 14
      56 -> 69; 57 -> 128; 58 -> 187; 59 -> 186; 60 -> 251; 61 -> 224; 62 -> 111; 63 -> 44
      64 -> 24; 65 -> 139; 66 -> 97; 67 -> 32; 68 -> 75; 69 -> 103; 70 -> 244; 71 -> 22
      72 -> 249; 73 -> 25; 74 -> 21; 75 -> 59; 76 -> 121; 77 -> 74; 78 -> 202; 79 -> 88
      80 -> 209; 81 -> 107; 82 -> 199; 83 -> 144; 84 -> 2; 85 -> 57; 86 -> 134; 87 -> 228
      88 -> 243; 89 -> 71; 90 -> 76; 91 -> 174; 92 -> 115; 93 -> 240; 94 -> 125; 95 -> 245
      96 -> 40; 97 -> 3; 98 -> 176; 99 -> 217; 100 -> 52; 101 -> 85; 102 -> 45; 103 -> 233
      104 -> 216; 105 -> 83; 106 -> 149; 107 -> 73; 108 -> 51; 109 -> 130; 110 -> 156; 111 -> 86
      112 -> 242; 113 -> 37; 114 -> 153; 115 -> 190; 116 -> 177; 117 -> 127; 118 -> 118; 119 -> 218
      120 -> 161; 121 -> 61; 122 -> 188; 123 -> 246; 124 -> 5; 125 -> 8; 126 -> 102; 127 -> 255
      128 -> 154; 129 -> 98; 130 -> 223; 131 -> 23; 132 -> 152; 133 -> 80; 134 -> 215; 135 -> 124
      136 -> 105; 137 -> 56; 138 -> 50; 139 -> 16; 140 -> 219; 141 -> 214; 142 -> 99; 143 -> 68
      144 -> 164; 145 -> 96; 146 -> 172; 147 -> 241; 148 -> 39; 149 -> 129; 150 -> 46; 151 -> 72
      152 -> 13; 153 -> 212; 154 -> 210; 155 -> 230; 156 -> 30; 157 -> 170; 158 -> 229; 159 -> 141
      160 -> 142; 161 -> 206; 162 -> 195; 163 -> 227; 164 -> 225; 165 -> 185; 166 -> 78; 167 -> 41
      168 -> 178; 169 -> 165; 170 -> 63; 171 -> 7; 172 -> 131; 173 -> 173; 174 -> 168; 175 -> 79
      176 -> 126; 177 -> 193; 178 -> 64; 179 -> 15; 180 -> 250; 181 -> 48; 182 -> 92; 183 -> 31
      184 -> 147; 185 -> 9; 186 -> 101; 187 -> 18; 188 -> 137; 189 -> 6; 190 -> 60; 191 -> 119
      192 -> 0; 193 -> 247; 194 -> 11; 195 -> 36; 196 -> 201; 197 -> 150; 198 -> 171; 199 -> 182
      200 -> 94; 201 -> 253; 202 -> 205; 203 -> 10; 204 -> 220; 205 -> 112; 206 -> 47; 207 -> 84
      208 -> 43; 209 -> 110; 210 -> 235; 211 -> 77; 212 -> 120; 213 -> 179; 214 -> 204; 215 -> 19
      216 -> 213; 217 -> 231; 218 -> 33; 219 -> 146; 220 -> 109; 221 -> 226; 222 -> 151; 223 -> 82
      224 -> 197; 225 -> 155; 226 -> 35; 227 -> 145; 228 -> 55; 229 -> 211; 230 -> 192; 231 -> 157
      232 -> 169; 233 -> 238; 234 -> 158; 235 -> 38; 236 -> 248; 237 -> 93; 238 -> 232; 239 -> 175
      240 -> 113; 241 -> 116; 242 -> 67; 243 -> 27; 244 -> 132; 245 -> 87; 246 -> 236; 247 -> 65
      248 -> 136; 249 -> 237; 250 -> 17; 251 -> 12; 252 -> 166; 253 -> 135; 254 -> 167
      else -> 100
    }

    // resolves an entry of the string table and caches the result
    private fun decrypt(indexSeed: Int, keySeed: Int, methodKey: Int): String {
      // Combines the two seeds with a constant and keeps 16 bits. The result must fall inside the
      // 60-slot table, or the array access throws.
      val index = (indexSeed xor methodKey xor 0xffffd7ca.toInt()) and 0xffff
      // Each entry is decoded on first use and cached. Later calls return the interned string
      // directly.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val offset = keyOffset(chars[0].code and 0xff)
        val mixed = keySeed xor methodKey
        // Even and odd positions start from different bytes of the mixed seed, each reduced by the
        // offset modulo 256. For example, a low byte of 10 with offset 30 gives -20, which is
        // corrected to 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char the key is rotated right by 3 within 8 bits and XORed with the
            // decoded char, so every char depends on the ones before it at the same parity. A key
            // of 0x01 rotates to 0x20.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }
}
