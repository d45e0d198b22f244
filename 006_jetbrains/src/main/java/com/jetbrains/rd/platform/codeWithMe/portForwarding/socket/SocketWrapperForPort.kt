/*
 * Bridges each connection of a forwarded port to a socket on the loopback address at the same port
 * number, carrying bytes both ways over rd signals. The constructor watches the port's connection
 * list. For each connection it starts a daemon thread running monitorConnection, which opens the
 * socket, wires the connection's signals to it, fires ready and then blocks in a read loop. Socket
 * bytes leave through toServerSocket, bytes arriving on toDestinationSocket are written to the
 * socket, and half-close signals from the other side shut down the matching socket direction. Log
 * text, thread names, metric names and a registry key all come from decryptString, backed by a
 * table in the companion object.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.setScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlin.concurrent.thread

/**
 * Everything this instance sets up is bound to lifetime, and each connection's handlers and read
 * loop are bound to that connection's own lifetime from the connection view.
 */
class SocketWrapperForPort(private val lifetime: Lifetime,
                           private val rdPort: RdForwardedPort) {

  private val meter = TelemetryManager.getMeter(RDCT)

  /**
   * Counts bytes read from the local socket and forwarded through toServerSocket, while
   * receivedBytesCounter counts chunks from toDestinationSocket; the received count is added
   * before the write, so it includes bytes whose write then fails.
   */
  private val sentBytesCounter = meter.counterBuilder(decryptString(1317110622, -1317141570, 138038931783630L.toInt()))
    .setUnit(decryptString(1317110623, -1317119044, 138038931783630L.toInt()))
    .build()
  private val receivedBytesCounter = meter.counterBuilder(decryptString(1317110616, 1317128431, 138038931783630L.toInt()))
    .setUnit(decryptString(1317110617, 1317115191, 138038931783630L.toInt()))
    .build()

  init {
    val seed = 138038931783630L.toInt()
    logger.info(decryptString(1317110618, 1317114906, seed) + rdPort.portNumber)

    // The state handler only logs; it does not change how connections are handled.
    rdPort.rdPortState.advise(lifetime) {
      val stateSeed = 81074260540589L.toInt()

      if (logger.isDebugEnabled) {
        val value = rdPort.rdPortState.valueOrNull
        logger.debug(decryptString(1837105181, 1837119513, stateSeed) + value?.readable())
      }

      Unit
    }

    // One scheduler thread per port is shared by every connection of that port, because
    // monitorConnection hands it to each connection through setScheduler.
    val incomingSignalsScheduler = SingleThreadScheduler(lifetime, decryptString(1317110619, -1317111344, seed) + rdPort.portNumber)
    // view calls the handler once per connection with a lifetime that ends when that connection
    // goes away, which stops its advise handlers and makes the read loop exit at its next liveness
    // check.
    rdPort.connections.view(lifetime) { connectionLifetime, connectionNumber, rdConnection ->
      val connectionSeed = 83637089178449L.toInt()
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(-1191022620, -1191046654, connectionSeed) + rdConnection.connectionId +
                     decryptString(-1191022613, 1191031886, connectionSeed) + rdConnection.clientInitiatedPortNumber)
      }

      val portNumber = rdPort.portNumber
      val connectionId = rdConnection.connectionId
      // A separate thread is needed because monitorConnection blocks in socket reads until the
      // stream ends or fails.
      thread(isDaemon = true,
             name = decryptString(-1191022614, 1191038875, connectionSeed) + portNumber +
                    decryptString(-1191022635, -1191025917, connectionSeed) + connectionId) {
        val threadSeed = 98018785663570L.toInt()
        logger.info(decryptString(957966051, 957952685, threadSeed) + rdConnection.connectionId)
        monitorConnection(connectionLifetime, rdPort, rdConnection, incomingSignalsScheduler)
      }

      connectionLifetime.onTermination {
        val terminationSeed = 122971294555203L.toInt()
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-2085904139, -2085880887, terminationSeed) + rdConnection.connectionId)
        }
      }
    }
  }

  private fun monitorConnection(lifetime: Lifetime, port: RdForwardedPort, rdConnection: RdConnection, scheduler: IScheduler) {
    val seed = 24580529254487L.toInt()
    val portNumber = port.portNumber
    // The scheduler is set before any handler is advised below.
    rdConnection.setScheduler(scheduler)

    val connectionId = rdConnection.connectionId
    // If the local port cannot be reached, both destination shutdown signals fire and the method
    // returns before ready, so the other side learns the destination is closed in both directions.
    val clientSocket = try {
      Socket(InetAddress.getLoopbackAddress(), portNumber)
    }
    catch (e: IOException) {
      logger.warn(decryptString(-431420211, -431420623, seed) + portNumber + decryptString(-431420212, 431402439, seed) + connectionId, e)
      rdConnection.destinationSocketInputShutdown.fire(Unit)
      rdConnection.destinationSocketOutputShutdown.fire(Unit)
      return
    }

    if (logger.isDebugEnabled) {
      logger.debug(decryptString(-431420209, -431422027, seed) + portNumber + decryptString(-431420210, -431394253, seed) + connectionId)
    }

    // Only a positive registry value sets a read timeout; zero or less leaves the socket's timeout
    // untouched. With 5000, a read idle for over five seconds throws SocketTimeoutException, which
    // ends the loop and closes forwarding for the connection.
    val debugSocketSoTimeoutMs = Registry.intValue(decryptString(-431420215, 431399755, seed))
    if (debugSocketSoTimeoutMs > 0) {
      clientSocket.soTimeout = debugSocketSoTimeoutMs
    }

    // The accepted side's input being shut down means no more data will come for the destination,
    // so the socket's output is half-closed to pass the end of stream on. Errors are logged and
    // not rethrown into the signal.
    rdConnection.acceptedConnectionSocketInputShutdown.advise(lifetime) {
      val inputShutdownSeed = 42039248470502L.toInt()
      try {
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-108577441, -108583857, inputShutdownSeed) + portNumber +
                       decryptString(-108577448, -108592399, inputShutdownSeed) + connectionId)
        }

        clientSocket.shutdownOutput()

        // The socket is closed only once both directions are shut down
        if (clientSocket.isInputShutdown) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(-108577447, -108580561, inputShutdownSeed) + portNumber +
                         decryptString(-108577446, 108588759, inputShutdownSeed) + connectionId)
          }

          clientSocket.close()
        }
      } catch (ex: Throwable) {
        logger.warn(decryptString(-108577445, -108583220, inputShutdownSeed) + portNumber +
                    decryptString(-108577446, 108588759, inputShutdownSeed) + connectionId, ex)
      }
    }

    // Mirror of the handler above: the accepted side no longer reads, so the socket's input is
    // shut down, and the socket is closed only if its output was shut already.
    rdConnection.acceptedConnectionSocketOutputShutdown.advise(lifetime) {
      val outputShutdownSeed = 61591237694439L.toInt()
      try {
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-1406668987, -1406684947, outputShutdownSeed) + portNumber +
                       decryptString(-1406668965, 1406680278, outputShutdownSeed) + connectionId)
        }

        clientSocket.shutdownInput()

        // The socket is closed only once both directions are shut down
        if (clientSocket.isOutputShutdown) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(-1406668988, -1406691724, outputShutdownSeed) + portNumber +
                         decryptString(-1406668965, 1406680278, outputShutdownSeed) + connectionId)
          }

          clientSocket.close()
        }
      } catch (ex: Throwable) {
        logger.warn(decryptString(-1406668985, -1406675343, outputShutdownSeed) + portNumber +
                    decryptString(-1406668965, 1406680278, outputShutdownSeed) + connectionId, ex)
      }
    }

    // Each chunk is written whole to the socket's output stream; a write failure is reported by
    // firing destinationSocketOutputShutdown, not by closing the socket here.
    rdConnection.toDestinationSocket.advise(lifetime) {
      val transferSeed = 26872873924794L.toInt()
      try {
        receivedBytesCounter.add(it.bytes.size.toLong())

        if (logger.isTraceEnabled) {
          logger.trace(decryptString(736445468, -736442089, transferSeed) + it.counter +
                       decryptString(736445469, 736429181, transferSeed) + connectionId)
        }

        clientSocket.getOutputStream().write(it.bytes)
      } catch (e : IOException) {
        logger.debug(decryptString(736445470, -736430828, transferSeed) + portNumber +
                     decryptString(736445446, -736454773, transferSeed) + connectionId, e)
        rdConnection.destinationSocketOutputShutdown.fire(Unit)
      }
    }

    if(logger.isDebugEnabled) {
      val clientInitiatedPortNumber = rdConnection.clientInitiatedPortNumber
      val socketAddressValue = port.rdPortState.valueOrNull?.socketAddress?.port
      logger.debug(decryptString(-431420216, 431399252, seed) + clientInitiatedPortNumber +
                   decryptString(-431420213, -431411115, seed) + socketAddressValue +
                   decryptString(-431420214, 431414786, seed) + portNumber +
                   decryptString(-431420203, 431415552, seed) + connectionId)
    }

    // ready fires only after every handler above is advised, so data sent in response to it
    // already has a handler to land in.
    rdConnection.ready.fire(Unit)

    var counter = 0
    // A 4 MiB buffer (4 × 1024 × 1024) is reused for every read, which is why each chunk is copied
    // with take(size) before being fired.
    val bytes = ByteArray(4194304)
    // The lifetime is checked only between reads; its termination does not by itself wake a read
    // that is already blocked.
    while (lifetime.isAlive) {
      try {
        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-431420204, 431403877, seed) + connectionId)
        }

        val size = clientSocket.getInputStream().read(bytes)
        // A return of -1 means the peer closed its output. Zero is not expected from a blocking
        // read into a non-empty buffer, so it is logged as an error and also ends the loop.
        if (size == -1) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(-431420201, -431410761, seed) + connectionId)
          }
          break
        }
        if (size == 0) {
          logger.error(decryptString(-431420202, -431417092, seed) + connectionId)
          break
        }
        sentBytesCounter.add(size.toLong())

        if (logger.isTraceEnabled) {
          logger.trace(decryptString(-431420207, 431399906, seed) + counter +
                       decryptString(-431420208, 431409712, seed) + size +
                       decryptString(-431420205, -431423483, seed) + connectionId)
        }

        // counter numbers the chunks of this connection from 0 upward, one per successful read.
        rdConnection.toServerSocket.fire(DebugTrafficInfo(counter, bytes.take(size).toByteArray()))
        counter++
      }
      catch (e: SocketTimeoutException) {
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-431420206, -431392069, seed) + clientSocket.soTimeout +
                       decryptString(-431420195, 431400468, seed) + connectionId)
        }
        break
      }
      catch (e: SocketException) {
        // Some exceptions have no message, so a fixed text is used instead of null.
        val message = e.message ?: decryptString(-431420196, -431396155, seed)
        logger.warn(decryptString(-431420193, 431416696, seed) + e.javaClass +
                    decryptString(-431420194, 431416823, seed) + message +
                    decryptString(-431420199, -431393902, seed) + connectionId)
        break
      }
      catch (e: IOException) {
        logger.warn(decryptString(-431420200, -431417569, seed) + connectionId, e)
        break
      }
      catch (e: Throwable) {
        logger.warn(decryptString(-431420197, 431406351, seed) + connectionId, e)
        break
      }
    }

    if (logger.isDebugEnabled) {
      logger.debug(decryptString(-431420198, 431415352, seed) + connectionId +
                   decryptString(-431420187, 431421705, seed) + lifetime.isAlive)
    }

    // Whatever ended the loop (end of stream, error, timeout or a dead lifetime), both directions
    // are reported shut down to the other side.
    rdConnection.destinationSocketInputShutdown.fire(Unit)
    rdConnection.destinationSocketOutputShutdown.fire(Unit)
  }

  /**
   * CHUNK_XOR and KEY_SHIFTS are declared before encryptedStrings because companion initializers
   * run in order, and decodeStringTable reads CHUNK_XOR while it runs.
   */
  companion object {
    // Per-position XOR keys used when unpacking the string table
    private val CHUNK_XOR = intArrayOf(110, 42, 126, 7, 95, 22, 71)

    // Key shift selected by the first character of an encrypted entry
    private val KEY_SHIFTS = intArrayOf(
      195, 52, 209, 95, 189, 75, 7, 250, 205, 240, 12, 24, 140, 236, 64, 246,
      153, 198, 212, 132, 243, 225, 131, 245, 79, 216, 93, 15, 97, 215, 87, 134,
      121, 82, 200, 101, 201, 141, 29, 92, 255, 139, 144, 2, 127, 166, 60, 146,
      239, 88, 186, 105, 179, 218, 45, 185, 182, 176, 33, 20, 174, 55, 158, 115,
      123, 190, 58, 68, 17, 53, 125, 0, 91, 175, 187, 74, 233, 72, 63, 254,
      42, 184, 120, 100, 83, 222, 26, 108, 86, 78, 223, 85, 47, 5, 241, 238,
      214, 206, 154, 177, 70, 102, 162, 18, 224, 51, 193, 173, 210, 16, 157, 90,
      231, 207, 84, 220, 4, 103, 39, 143, 10, 57, 46, 8, 178, 77, 156, 27,
      234, 228, 229, 202, 119, 124, 40, 116, 171, 114, 252, 107, 71, 73, 32, 235,
      164, 22, 232, 31, 122, 251, 155, 191, 128, 181, 197, 142, 136, 109, 196, 147,
      19, 34, 188, 150, 56, 62, 89, 204, 111, 159, 213, 14, 167, 54, 208, 219,
      65, 98, 6, 161, 9, 1, 21, 163, 217, 168, 36, 3, 37, 117, 49, 192,
      67, 211, 112, 133, 183, 69, 28, 227, 41, 137, 203, 249, 180, 110, 96, 25,
      138, 38, 248, 151, 66, 226, 165, 160, 230, 76, 242, 199, 48, 221, 113, 149,
      145, 104, 118, 247, 169, 152, 135, 126, 106, 11, 237, 13, 44, 148, 35, 43,
      50, 170, 130, 94, 172, 59, 23, 30, 99, 253, 81, 194, 244, 129, 80, 61
    )

    /**
     * Decoded once when the companion is initialized; decryptString then works on these entries.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Holds one slot per table entry and stays null until decryptString first asks for that slot.
     */
    private val decryptedStrings = arrayOfNulls<String>(56)

    private val logger: Logger = Logger.getInstance(Companion::class.java)

    // Unpacks two blocks; every entry but the first of a block is preceded by its length
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(56)
      var count = 0
      for ((packed, firstLength, key) in listOf(Triple("", 8, 33), Triple("", 50, 32))) {
        // Starting at -1 lets the increment at the top of the loop skip each length character,
        // while the first entry still begins at 0.
        var position = -1
        var length = firstLength
        while (true) {
          position++
          val chars = packed.substring(position, position + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (key xor CHUNK_XOR[j % 7])).toChar()
          }
          table[count++] = String(chars).intern()
          position += length
          if (position >= packed.length) break
          length = packed[position].code
        }
      }
      return table
    }

    // Decrypts an entry of the string table once and caches the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0xfffffc92.toInt()) and 0xffff
      // The cache check and the store below are separate steps, so two threads can decode the same
      // slot at once; both then store the same interned string.
      decryptedStrings[slot]?.let { return it }

      val chars = encryptedStrings[slot]!!.toCharArray()
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixedKey = key xor seed
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
