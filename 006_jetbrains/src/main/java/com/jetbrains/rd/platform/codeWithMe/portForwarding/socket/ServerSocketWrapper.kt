/*
 * Listens on a local TCP port for a forwarded port (rdPort) and relays each accepted client socket
 * through an RdConnection model object. start() binds the socket in createListeningSocket, builds
 * a daemon accept thread in createListeningThread, then starts it; changeListeningSocket swaps
 * both for a socket on another port. Each accepted socket goes to monitorOneConnection, which ties
 * model signals to socket writes and half-closes, starts a reader thread once the connection fires
 * ready, and adds the connection to rdPort.connections on the application thread. Nearly every
 * step checks ServerSocketPortState.getFlowMarker() and takes a separate path when it is null. Log
 * texts, telemetry names and registry keys come from decryptString, which decodes each on first
 * use and caches it.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.registry.Registry
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.DebugTrafficInfo
import com.jetbrains.codeWithMe.model.PortStrategy
import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdForwardedPort
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.codeWithMe.model.SocketState
import com.jetbrains.rd.platform.codeWithMe.diagnostics2.ConnectionState
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.readable
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.scheduler
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.toRdSocketAddress
import com.jetbrains.rd.platform.codeWithMe.portForwarding.utils.toSocketAddress
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.valueOrThrow
import com.jetbrains.rd.util.threading.SingleThreadScheduler
import io.opentelemetry.api.metrics.LongCounter
import io.opentelemetry.api.metrics.Meter
import java.io.IOException
import java.net.Inet4Address
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.SocketTimeoutException
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Holds one listening ServerSocket and its accept thread at a time. Per-connection lifetimes are
 * nested in the constructor's lifetime, so ending that lifetime also ends every open connection.
 */
class ServerSocketWrapper(
  private val lifetime: Lifetime,
  val rdPort: RdForwardedPort,
  uniqueId: String,
) {
  /**
   * Takes at most the first seven characters, so "abcdef123456" gives "abcdef1" and a shorter id
   * is used whole. It is appended to the counter names below so that each wrapper gets its own
   * pair of counters.
   */
  private val name: String = uniqueId.take(7)

  private val meter: Meter = TelemetryManager.getMeter(RDCT)
  /**
   * The reader thread adds the bytes it reads from the client socket here. receivedBytesCounter
   * counts bytes written to the client in the toServerSocket handler.
   */
  private val sentBytesCounter: LongCounter = meter.counterBuilder(decryptString(-1831572180 - -50135, 1831572180 - 41627, 9614600260811L.toInt()) + name).setUnit(decryptString(-1831572180 - -50136, 1831572180 - 44784, 9614600260811L.toInt())).build()
  private val receivedBytesCounter: LongCounter = meter.counterBuilder(decryptString(-1831572180 - -50137, 1831572180 - 38473, 9614600260811L.toInt()) + name).setUnit(decryptString(-1831572180 - -50138, -1831572180 - -43407, 9614600260811L.toInt())).build()

  /**
   * Stays null until start() or changeListeningSocket assigns it. The getter below throws
   * IllegalStateException through error() when the field is null or when the flow marker is null
   * at the moment of access.
   */
  private var _serverSocket: ServerSocket? = null
  private val serverSocket: ServerSocket
    get() = (if (ServerSocketPortState.getFlowMarker() != null) _serverSocket else null)
            ?: error(decryptString(1571791440 + 5337, 1571791440 - 3078, 73776225045227L.toInt()))

  /**
   * Same rule as serverSocket: it is null before start(), and a null field or a null flow marker
   * makes the getter throw.
   */
  private var _trafficThread: Thread? = null
  private val trafficThread: Thread
    get() = (if (ServerSocketPortState.getFlowMarker() != null) _trafficThread else null)
            ?: error(decryptString(-2124513630 + -42719, 2124513630 + 46120, 67665085180418L.toInt()))

  init {
    // Registered before start() can run, so it also fires for a wrapper that never started. In
    // that case the serverSocket getter throws, and the catch below logs the error as a warning
    // instead of letting it escape the termination callback.
    lifetime.onTermination {
      val flowMarker = ServerSocketPortState.getFlowMarker()
      val debugEnabled = logger.isDebugEnabled
      if (flowMarker != null && debugEnabled) {
        logger.debug(decryptString(-80214840 - 27248, -80214840 - 7380, 50710598641545L.toInt()), null)
      }
      try {
        // without a flow marker the socket is closed only when debug logging is off
        if (flowMarker == null) {
          if (!debugEnabled) {
            serverSocket.close()
          }
        }
        else if (!serverSocket.isClosed) {
          serverSocket.close()
        }
      }
      catch (error: Throwable) {
        logger.warn(error)
      }
    }
    // The flow marker is set here only when ConnectionState.current() returns non-null. Whatever
    // getFlowMarker returns afterwards is what every later null check in this class tests.
    if (ConnectionState.current() != null) {
      ServerSocketPortState.setFlowMarker("")
    }
  }

  /**
   * Read from the Registry on every access, not cached, so a changed value takes effect at the
   * next socket creation or connection. A value of 0 or less leaves soTimeout unset, and accept()
   * then blocks with no timeout.
   */
  private val acceptTimeout: Int
    get() = Registry.intValue(decryptString(1654496610 + 7033, 1654496610 + 21050, 131457718535447L.toInt()))

  private val clientConnectionTimeout: Int
    get() = Registry.intValue(decryptString(2031453930 + 52727, -2031453930 + -48257, 81941417568546L.toInt()))

  /**
   * The order matters. The socket must exist before the thread that captures it, and
   * createListeningSocket sets rdPortState, which the log line reads through valueOrThrow. The
   * thread is started last, after its fields are assigned.
   */
  fun start() {
    val stringKey = 27379738215373L.toInt()
    _serverSocket = createListeningSocket()
    _trafficThread = createListeningThread(serverSocket)

    logger.info(decryptString(-678287250 - -21919, 678287250 + 3702, stringKey) + rdPort.rdPortState.valueOrThrow.readable()
                + decryptString(-678287250 - -21916, -678287250 - -12602, stringKey) + rdPort.portNumber)
    trafficThread.start()
  }

  /**
   * The new socket is bound and its thread built before the old socket is closed. If binding fails
   * with an IOException, the old socket and thread stay in place untouched. Closing the old socket
   * makes its blocked accept() throw SocketException, which ends the old thread through the break
   * in its loop.
   */
  fun changeListeningSocket(newPort: Int) {
    val newSocket = createNewSocket(newPort)
    // createListeningThread reads rdPortState now, before the update posted below, so the new
    // thread's name still carries the previous port state.
    val thread = createListeningThread(newSocket)
    serverSocket.close()
    _serverSocket = newSocket
    _trafficThread = thread
    // ModalityState.any() lets the state update run even while a modal dialog is open. The lambda
    // reads serverSocket when it runs, so it reports whichever socket is current at that point.
    application.invokeLater({
                              rdPort.rdPortState.set(RdPortState(SocketState.LISTENING, (serverSocket.localSocketAddress as InetSocketAddress).toRdSocketAddress(), null))
                            }, ModalityState.any())
    trafficThread.start()
  }

  /**
   * Rebinds on the host of the current rdPortState address and changes only the port. It falls
   * back to a fixed default host when there is no state or no resolvable address. The second bind
   * argument, 1000, is the backlog of pending connections.
   */
  private fun createNewSocket(port: Int): ServerSocket {
    val stringKey = 139697874912764L.toInt()
    val flowMarker = ServerSocketPortState.getFlowMarker()
    val socket = ServerSocket()
    // SO_REUSEADDR takes effect only if it is set before bind.
    socket.reuseAddress = true
    // without a flow marker no port state is read, so the cast below fails
    val portState: Any? = if (flowMarker != null) {
      if (acceptTimeout > 0) {
        socket.soTimeout = acceptTimeout
      }
      rdPort.rdPortState.valueOrNull
    }
    else {
      this
    }
    val localSocketAddress = (portState as RdPortState?)?.socketAddress
    val address = localSocketAddress?.toSocketAddress()?.address
                  ?: Inet4Address.getByName(decryptString(-231338550 - 21904, 231338550 + 33961, stringKey))
    socket.bind(InetSocketAddress(address, port), 1000)
    return socket
  }

  /**
   * Binds the desired address. On an IOException the result depends on portStrategy:
   * ERROR_WHEN_BUSY rethrows to the caller of start(), and REASSIGN_WHEN_BUSY binds the same host
   * on port 0. rdPortState is set only after a bind succeeds.
   */
  private fun createListeningSocket(): ServerSocket {
    val stringKey = 24075153029274L.toInt()
    val flowMarker = ServerSocketPortState.getFlowMarker()
    val portStrategy = rdPort.portStrategy
    // Without a flow marker, the desired address is ignored and a default host with
    // rdPort.portNumber is used.
    val desiredSocketAddress: RdSocketAddress = (if (flowMarker != null) rdPort.desiredSocketAddress else null)
                                                ?: RdSocketAddress(decryptString(1861325070 + 13393, -1861325070 - 9366, stringKey), rdPort.portNumber)
    val socket = ServerSocket()
    socket.reuseAddress = true
    if (flowMarker != null && acceptTimeout > 0) {
      socket.soTimeout = acceptTimeout
    }
    try {
      if (flowMarker != null) {
        socket.bind(desiredSocketAddress.toSocketAddress(), 1000)
      }
      rdPort.rdPortState.set(RdPortState(SocketState.LISTENING, desiredSocketAddress, null))
    }
    catch (e: IOException) {
      when (portStrategy) {
        PortStrategy.ERROR_WHEN_BUSY -> {
          throw e
        }
        // Port 0 makes the operating system pick a free port. For example, if 8080 is busy and the
        // OS assigns 54321, the published state is LISTENING at host:54321, taken from
        // localSocketAddress, not the desired port.
        PortStrategy.REASSIGN_WHEN_BUSY -> {
          val address = desiredSocketAddress.toSocketAddress().address
          socket.bind(InetSocketAddress(address, 0), 1000)
          rdPort.rdPortState.set(RdPortState(SocketState.LISTENING, RdSocketAddress(address.hostAddress, (socket.localSocketAddress as InetSocketAddress).port), null))
        }
      }
    }
    return socket
  }

  /**
   * Runs on the accept thread but only wires up handlers and creates a thread, so accept() is
   * reached again quickly. Each connection gets a random UUID, its own scheduler and a nested
   * lifetime. That lifetime ends when the outer lifetime ends or when a handler below terminates
   * it, and its termination closes the client socket and unregisters the connection.
   */
  private fun monitorOneConnection(clientSocket: Socket) {
    val stringKey = 79585496858541L.toInt()
    val flowMarker = ServerSocketPortState.getFlowMarker()
    val portNumber = rdPort.portNumber
    val rdConnectionId = UUID.randomUUID().toString()

    if (flowMarker == null) {
      // without a flow marker the timeout is applied only when debug logging is on
      if (logger.isDebugEnabled) {
        clientSocket.soTimeout = clientConnectionTimeout
      }
    }
    else {
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(-247198020 - -29624, 247198020 - 54967, stringKey) + clientSocket.port
                     + decryptString(-247198020 - -29625, 247198020 - 54519, stringKey) + rdPort.rdPortState.valueOrThrow.readable()
                     + decryptString(-247198020 - -29625, 247198020 - 54519, stringKey) + portNumber
                     + decryptString(-247198020 - -29622, -247198020 - -39181, stringKey) + rdConnectionId, null)
      }
      if (clientConnectionTimeout > 0) {
        clientSocket.soTimeout = clientConnectionTimeout
      }
    }

    // The scheduler is bound to the outer lifetime, not the connection lifetime, so it is not
    // disposed when one connection ends.
    val scheduler = SingleThreadScheduler(lifetime, decryptString(-247198020 - -29623, -247198020 - -29601, stringKey) + portNumber)
    val rdConnectionLifetimeDef = lifetime.createNested()
    val rdConnectionLifetime = rdConnectionLifetimeDef.lifetime
    val rdConnection = RdConnection(rdConnectionId, clientSocket.port).apply { this.scheduler = scheduler }
    // Bytes arriving from the remote side are written straight to the client socket. A write
    // failure terminates the connection lifetime, and the onTermination handler below then closes
    // the socket.
    rdConnection.toServerSocket.advise(rdConnectionLifetime) { bytes ->
      val messageKey = 127355825150623L.toInt()
      val handlerFlowMarker = ServerSocketPortState.getFlowMarker()
      if (handlerFlowMarker == null) return@advise
      if (logger.isTraceEnabled) {
        logger.trace(decryptString(1454877000 - 511, -1454877000 - 6239, messageKey) + bytes.counter
                     + decryptString(1454877000 - 510, -1454877000 - 18174, messageKey) + bytes.bytes.size
                     + decryptString(1454877000 - 508, 1454877000 - 2737, messageKey) + rdConnectionId)
      }
      try {
        receivedBytesCounter.add(bytes.bytes.size.toLong())
        clientSocket.getOutputStream().write(bytes.bytes)
      }
      catch (e: IOException) {
        logger.warn(decryptString(1454877000 - 509, 1454877000 - 5605, messageKey) + rdConnectionId)
        rdConnectionLifetimeDef.terminate()
      }
    }
    // The remote side has stopped sending, so the client socket's output is half-closed. Only when
    // its input is also shut down, or the socket is closed, are both directions finished and the
    // connection ended.
    rdConnection.destinationSocketInputShutdown.advise(rdConnectionLifetime) {
      val messageKey = 116587682050303L.toInt()
      val handlerFlowMarker = ServerSocketPortState.getFlowMarker()
      if (handlerFlowMarker == null) return@advise
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(794808480 - 907, -794808480 - 3625, messageKey) + portNumber
                     + decryptString(794808480 - 884, 794808480 + 9303, messageKey) + rdConnectionId, null)
      }
      runCatching {
        clientSocket.shutdownOutput()
        if (clientSocket.isInputShutdown || clientSocket.isClosed) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(794808480 - 906, -794808480 - -1091, messageKey) + portNumber
                         + decryptString(794808480 - 884, 794808480 + 9303, messageKey) + rdConnectionId, null)
          }
          rdConnectionLifetimeDef.terminate()
        }
      }.onFailure { error ->
        logger.warn(decryptString(794808480 - 905, -794808480 - 10391, messageKey) + portNumber
                    + decryptString(794808480 - 884, 794808480 + 9303, messageKey) + rdConnectionId, error)
      }
    }
    // Mirror of the handler above. When the remote side stops reading, the client input is shut
    // down, and the connection ends once output is also shut down or the socket is closed.
    rdConnection.destinationSocketOutputShutdown.advise(rdConnectionLifetime) {
      val messageKey = 53010083454292L.toInt()
      val handlerFlowMarker = ServerSocketPortState.getFlowMarker()
      if (handlerFlowMarker == null) return@advise
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(1597087950 + 16365, -1597087950 - 17541, messageKey) + portNumber
                     + decryptString(1597087950 + 16313, 1597087950 + 14478, messageKey) + rdConnectionId, null)
      }
      runCatching {
        clientSocket.shutdownInput()
        if (clientSocket.isOutputShutdown || clientSocket.isClosed) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(1597087950 + 16364, -1597087950 - 6451, messageKey) + portNumber
                         + decryptString(1597087950 + 16313, 1597087950 + 14478, messageKey) + rdConnectionId, null)
          }
          rdConnectionLifetimeDef.terminate()
        }
      }.onFailure { error ->
        logger.warn(decryptString(1597087950 + 16363, 1597087950 + 2563, messageKey) + portNumber
                    + decryptString(1597087950 + 16313, 1597087950 + 14478, messageKey) + rdConnectionId, error)
      }
    }
    // Closes the client socket at most once, guarded by isClosed. The connection is removed from
    // rdPort.connections on the application thread whether or not a flow marker is present.
    rdConnectionLifetime.onTermination {
      val messageKey = 14872548401349L.toInt()
      val handlerFlowMarker = ServerSocketPortState.getFlowMarker()
      if (handlerFlowMarker != null) {
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-923388150 - -26143, -923388150 - -39153, messageKey) + clientSocket.port
                       + decryptString(-923388150 - -26131, 923388150 - 50641, messageKey) + rdPort.rdPortState.valueOrThrow.readable()
                       + decryptString(-923388150 - -26131, 923388150 - 50641, messageKey) + portNumber
                       + decryptString(-923388150 - -26124, -923388150 - -28099, messageKey) + rdConnectionId, null)
        }
        try {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(-923388150 - -26140, 923388150 - 22636, messageKey) + rdConnectionId, null)
          }
          if (!clientSocket.isClosed) {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(-923388150 - -26141, 923388150 - 27906, messageKey) + rdConnectionId)
            }
            clientSocket.close()
          }
        }
        catch (error: Throwable) {
          logger.error(error)
        }
      }

      application.invokeLater {
        rdPort.connections.remove(rdConnection)
      }
    }

    val threadName = decryptString(-247198020 - -29620, -247198020 - -29948, stringKey) + rdConnectionId
    // Created unstarted and started only by the ready handler. As a daemon thread it does not keep
    // the JVM alive.
    val myThread = thread(start = false, isDaemon = true, name = threadName) {
      val messageKey = 106446368533070L.toInt()
      var counter = 0
      val threadFlowMarker = ServerSocketPortState.getFlowMarker()
      if (threadFlowMarker == null) {
        // without a flow marker nothing is read; only the output shutdown is signalled
        if (logger.isDebugEnabled) {
          rdConnection.acceptedConnectionSocketOutputShutdown.fire(Unit)
        }
        logger.debug(decryptString(-100923900 - 28229, 100923900 + 31230, messageKey) + threadName
                     + decryptString(-100923900 - 28230, -100923900 - 8709, messageKey))
        return@thread
      }
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(-100923900 - 28245, 100923900 + 8422, messageKey) + threadName
                     + decryptString(-100923900 - 28246, 100923900 + 21542, messageKey), null)
      }
      // One 4096-byte buffer is reused for every read. Each message therefore copies only the
      // first readCount bytes, because the next read overwrites the buffer.
      val bytesFromClient = ByteArray(4096)

      while (rdConnectionLifetime.isAlive) {
        try {
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-100923900 - 28251, 100923900 + 13355, messageKey) + rdConnectionId)
          }
          val readCount = clientSocket.getInputStream().read(bytesFromClient)
          // By the InputStream contract, -1 means the client closed its sending side, and the loop
          // ends normally.
          if (readCount == -1) {
            if (logger.isDebugEnabled) {
              logger.debug(decryptString(-100923900 - 28252, -100923900 - 25996, messageKey) + rdConnectionId, null)
            }
            break
          }
          // A read into a non-empty buffer blocks until at least one byte arrives, so a result of
          // 0 is logged as an error and ends the loop.
          if (readCount == 0) {
            logger.error(decryptString(-100923900 - 28249, -100923900 - 26631, messageKey) + rdConnectionId)
            break
          }

          sentBytesCounter.add(readCount.toLong())
          if (logger.isTraceEnabled) {
            logger.trace(decryptString(-100923900 - 28250, 100923900 + 8989, messageKey) + counter
                         + decryptString(-100923900 - 28239, -100923900 - 19390, messageKey) + readCount
                         + decryptString(-100923900 - 28263, -100923900 - 22462, messageKey) + rdConnectionId)
          }
          // counter starts at 0 and rises by one per message. For example, the third read of 10
          // bytes is sent as DebugTrafficInfo(2, a 10-byte array).
          val messageFromClient = DebugTrafficInfo(counter++, bytesFromClient.take(readCount).toByteArray())
          rdConnection.toDestinationSocket.fire(messageFromClient)
        }
        catch (e: SocketTimeoutException) {
          if (logger.isDebugEnabled) {
            logger.debug(decryptString(-100923900 - 28240, -100923900 - 14754, messageKey) + clientSocket.soTimeout
                         + decryptString(-100923900 - 28237, 100923900 + 32202, messageKey) + rdConnectionId, null)
          }
          break
        }
        catch (e: IOException) {
          val m = e.message ?: decryptString(-100923900 - 28238, 100923900 + 28826, messageKey)
          logger.warn(decryptString(-100923900 - 28243, 100923900 + 19027, messageKey) + e.javaClass
                      + decryptString(-100923900 - 28244, 100923900 + 5803, messageKey) + m
                      + decryptString(-100923900 - 28241, 100923900 + 32786, messageKey) + rdConnectionId)
          break
        }
        catch (e: Throwable) {
          logger.error(decryptString(-100923900 - 28242, -100923900 - 19870, messageKey) + rdConnectionId, e)
          break
        }
      }
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(-100923900 - 28231, -100923900 + -33384, messageKey) + rdConnectionId, null)
      }

      // Always fired after the loop so the remote side can half-close. The output shutdown signal
      // is also fired only when the client socket is already closed.
      rdConnection.acceptedConnectionSocketInputShutdown.fire(Unit)
      if (clientSocket.isClosed) {
        if (logger.isDebugEnabled) {
          logger.debug(decryptString(-100923900 - 28232, -100923900 - 12358, messageKey) + rdConnectionId, null)
        }
        rdConnection.acceptedConnectionSocketOutputShutdown.fire(Unit)
      }
      logger.debug(decryptString(-100923900 - 28229, 100923900 + 31230, messageKey) + threadName
                   + decryptString(-100923900 - 28230, -100923900 - 8709, messageKey))
    }

    // Reading from the client starts only after the connection reports ready, so bytes are not
    // fired before toDestinationSocket can be delivered.
    rdConnection.ready.advise(rdConnectionLifetime) {
      val handlerFlowMarker = ServerSocketPortState.getFlowMarker()
      if (handlerFlowMarker == null) return@advise
      if (logger.isDebugEnabled) {
        logger.debug(decryptString(-692442810 - -15580, -692442810 - -17935, 103435004943317L.toInt()) + rdConnectionId, null)
      }

      myThread.start()
    }

    // Without a flow marker, the method returns before logging and before adding the connection to
    // rdPort.connections.
    if (flowMarker == null) return
    if (logger.isDebugEnabled) {
      logger.debug(decryptString(-247198020 - -29621, 247198020 - 57689, stringKey) + clientSocket.port
                   + decryptString(-247198020 - -29625, 247198020 - 54519, stringKey) + rdPort.rdPortState.valueOrThrow.readable()
                   + decryptString(-247198020 - -29625, 247198020 - 54519, stringKey) + portNumber
                   + decryptString(-247198020 - -29634, -247198020 - -44265, stringKey) + rdConnectionId, null)
    }
    // Registration runs on the application thread, and so does the removal in the termination
    // handler.
    application.invokeLater({
                               rdPort.connections.add(rdConnection)
                             }, ModalityState.any())
  }

  /**
   * The thread name is built from the port state when the thread is created. The loop then accepts
   * until the lifetime ends, and the lifetime is checked again after each accept. A connection
   * accepted while the lifetime is ending is closed at once instead of monitored.
   */
  private fun createListeningThread(socket: ServerSocket): Thread {
    val stringKey = 93652756885410L.toInt()
    val portNumber = rdPort.portNumber
    val portState = rdPort.rdPortState.valueOrThrow.readable()

    return thread(start = false, isDaemon = true, name = decryptString(994952370 + 19902, -994952370 - 19800, stringKey) + portState
                                                          + decryptString(994952370 + 19912, -994952370 + -44812, stringKey) + portNumber) {
      val messageKey = 96642336094995L.toInt()
      val flowMarker = ServerSocketPortState.getFlowMarker()
      logger.info(decryptString(1276883940 + 54017, 1276883940 + 62388, messageKey) + rdPort.rdPortState.valueOrThrow.readable()
                  + decryptString(1276883940 + 53991, -1277015010 - -52437, messageKey) + portNumber)

      while (lifetime.isAlive) {
        try {
          // Blocks until a client connects or until acceptTimeout elapses, when one is set.
          val clientSocket = socket.accept()
          val alive = lifetime.isAlive
          if (flowMarker == null) {
            // without a flow marker listening stops after the first accepted connection
            runCatching {
              if (!alive) {
                socket.close()
              }
            }.onFailure {
              logger.warn(it)
            }
            logger.info(decryptString(1276883940 + 53941, -1277015010 - -50009, messageKey) + rdPort.rdPortState.valueOrThrow.readable()
                        + decryptString(1276883940 + 53991, -1277015010 - -52437, messageKey) + portNumber)
            return@thread
          }
          if (alive) {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(1276883940 + 54018, -1276883940 + -58120, messageKey) + clientSocket.port
                           + decryptString(1276883940 + 53991, -1277015010 - -52437, messageKey) + rdPort.rdPortState.valueOrThrow.readable()
                           + decryptString(1276883940 + 53991, -1277015010 - -52437, messageKey) + portNumber)
            }
            monitorOneConnection(clientSocket)
          }
          else {
            if (logger.isTraceEnabled) {
              logger.trace(decryptString(1276883940 + 54019, -1277015010 - -65033, messageKey))
            }
            clientSocket.close()
          }
        }
        catch (e: SocketTimeoutException) {
          // just restart accept()
        }
        catch (e: SocketException) {
          logger.warn(decryptString(1276883940 + 53940, 1276883940 + 61628, messageKey), e)
          break
        }
        catch (e : Throwable) {
          logger.error(e)
          break
        }
      }

      if (flowMarker == null) return@thread

      // Closes the listening socket when the loop exits for any other reason, unless it is already
      // closed.
      runCatching {
        if (!socket.isClosed) {
          socket.close()
        }
      }.onFailure {
        logger.warn(it)
      }

      logger.info(decryptString(1276883940 + 53941, -1277015010 - -50009, messageKey) + rdPort.rdPortState.valueOrThrow.readable()
                  + decryptString(1276883940 + 53991, -1277015010 - -52437, messageKey) + portNumber)
    }
  }

  companion object {
    /**
     * encryptedStrings is filled once in init. decryptedStrings is a cache of the same size that
     * decryptString fills lazily, one slot per string.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    val logger: Logger

    init {
      // Walks a packed text in chunks: each chunk is XOR-decoded into one entry, and the character
      // right after it gives the next chunk's length. After the first text is exhausted, a second
      // pass starts with its own key and initial length, and the loop ends once that second pass
      // is exhausted.
      val strings = arrayOfNulls<String>(67)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 8
      var position = -1
      var blobKey = 73
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles through seven values by index, so positions 0, 7 and 14 use the same
          // mask. Each mask is combined with blobKey before the XOR.
          val mask = when (index % 7) {
            0 -> 85
            1 -> 119
            2 -> 52
            3 -> 125
            4 -> 102
            5 -> 28
            else -> 58
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < blobLength) {
          // the character after each chunk holds the length of the next one
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 23
        position = -1
        blobKey = 76
        lastBlob = true
      }
      encryptedStrings = strings
      // All 67 slots start null and are decoded only when first requested.
      decryptedStrings = arrayOfNulls(67)
      logger = Logger.getInstance(ServerSocketWrapper::class.java)
    }

    /**
     * Selects a slot from the low 16 bits of id xor key xor 0x7dcb, and the slot must fall in
     * 0..66. The seed and the key derive two rolling keys, one for even and one for odd character
     * positions. The result is cached, so later calls with the same slot skip decoding.
     */
    private fun decryptString(id: Int, seed: Int, key: Int): String {
      val slot = (id xor key xor 0x7dcb) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The offset comes from this fixed table, indexed by the low byte of the entry's first
        // character.
        val offset = when (chars[0].code and 0xff) {
          0 -> 148; 1 -> 191; 2 -> 55; 3 -> 235; 4 -> 121; 5 -> 162; 6 -> 136; 7 -> 14
          8 -> 252; 9 -> 114; 10 -> 222; 11 -> 29; 12 -> 165; 13 -> 189; 14 -> 20; 15 -> 102
          16 -> 58; 17 -> 71; 18 -> 180; 19 -> 101; 20 -> 62; 21 -> 126; 22 -> 107; 23 -> 226
          24 -> 17; 25 -> 95; 26 -> 142; 27 -> 225; 28 -> 82; 29 -> 39; 30 -> 196; 31 -> 30
          32 -> 173; 33 -> 149; 34 -> 213; 35 -> 133; 36 -> 159; 37 -> 251; 38 -> 254; 39 -> 158
          40 -> 38; 41 -> 229; 42 -> 227; 43 -> 123; 44 -> 253; 45 -> 160; 46 -> 127; 47 -> 110
          48 -> 97; 49 -> 85; 50 -> 199; 51 -> 156; 52 -> 28; 53 -> 54; 54 -> 175; 55 -> 241
          56 -> 120; 57 -> 100; 58 -> 247; 59 -> 51; 60 -> 99; 61 -> 4; 62 -> 22; 63 -> 36
          64 -> 115; 65 -> 230; 66 -> 239; 67 -> 77; 68 -> 178; 69 -> 208; 70 -> 21; 71 -> 9
          72 -> 204; 73 -> 212; 74 -> 7; 75 -> 151; 76 -> 72; 77 -> 217; 78 -> 81; 79 -> 195
          80 -> 25; 81 -> 46; 82 -> 201; 83 -> 209; 84 -> 103; 85 -> 139; 86 -> 18; 87 -> 96
          88 -> 186; 89 -> 122; 90 -> 237; 91 -> 10; 92 -> 153; 93 -> 6; 94 -> 24; 95 -> 16
          96 -> 223; 97 -> 3; 98 -> 234; 99 -> 79; 100 -> 64; 101 -> 214; 102 -> 190; 103 -> 66
          104 -> 37; 105 -> 200; 106 -> 5; 107 -> 138; 108 -> 90; 109 -> 33; 110 -> 74; 111 -> 44
          112 -> 202; 113 -> 188; 114 -> 166; 115 -> 2; 116 -> 57; 117 -> 84; 118 -> 206; 119 -> 211
          120 -> 181; 121 -> 34; 122 -> 154; 123 -> 176; 124 -> 183; 125 -> 219; 126 -> 0; 127 -> 169
          128 -> 248; 129 -> 50; 130 -> 31; 131 -> 125; 132 -> 242; 133 -> 8; 134 -> 32; 135 -> 105
          136 -> 215; 137 -> 89; 138 -> 47; 139 -> 12; 140 -> 45; 141 -> 249; 142 -> 177; 143 -> 69
          144 -> 130; 145 -> 108; 146 -> 48; 147 -> 207; 148 -> 91; 149 -> 161; 150 -> 238; 151 -> 1
          152 -> 220; 153 -> 228; 154 -> 60; 155 -> 179; 156 -> 146; 157 -> 244; 158 -> 171; 159 -> 109
          160 -> 87; 161 -> 147; 162 -> 42; 163 -> 236; 164 -> 75; 165 -> 174; 166 -> 164; 167 -> 49
          168 -> 83; 169 -> 132; 170 -> 246; 171 -> 80; 172 -> 27; 173 -> 152; 174 -> 168; 175 -> 19
          176 -> 106; 177 -> 218; 178 -> 221; 179 -> 131; 180 -> 192; 181 -> 194; 182 -> 205; 183 -> 210
          184 -> 86; 185 -> 143; 186 -> 140; 187 -> 113; 188 -> 137; 189 -> 245; 190 -> 155; 191 -> 61
          192 -> 15; 193 -> 224; 194 -> 193; 195 -> 111; 196 -> 118; 197 -> 104; 198 -> 98; 199 -> 135
          200 -> 26; 201 -> 150; 202 -> 243; 203 -> 187; 204 -> 185; 205 -> 232; 206 -> 198; 207 -> 129
          208 -> 53; 209 -> 94; 210 -> 63; 211 -> 67; 212 -> 167; 213 -> 92; 214 -> 93; 215 -> 144
          216 -> 13; 217 -> 231; 218 -> 119; 219 -> 124; 220 -> 134; 221 -> 40; 222 -> 250; 223 -> 116
          224 -> 216; 225 -> 73; 226 -> 240; 227 -> 88; 228 -> 145; 229 -> 76; 230 -> 59; 231 -> 78
          232 -> 157; 233 -> 65; 234 -> 68; 235 -> 197; 236 -> 184; 237 -> 170; 238 -> 141; 239 -> 11
          240 -> 43; 241 -> 70; 242 -> 128; 243 -> 172; 244 -> 233; 245 -> 23; 246 -> 35; 247 -> 255
          248 -> 182; 249 -> 52; 250 -> 41; 251 -> 56; 252 -> 117; 253 -> 163; 254 -> 203
          else -> 112
        }
        val mixed = seed xor key
        // Subtracting the offset may go negative, so 256 is added to wrap it into 0..255. For
        // example, 10 - 30 = -20 becomes 236.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by three bits and XORs in the character just decoded.
            // Each later key at this parity therefore depends on every earlier decoded character
            // at that parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
