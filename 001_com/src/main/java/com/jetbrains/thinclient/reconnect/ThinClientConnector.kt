/*
 * Connects the thin client to a host. It resolves the target, opens a transport and runs a
 * handshake, then wraps the transport in a wire whose first settled status decides success or
 * failure. On success it builds an RD protocol over that wire and registers the application and
 * default-project client sessions. connect runs these steps in order, and each later step consumes
 * what the earlier one produced. A shared connectionState flow records a requested restart or the
 * end of a session lifetime, and log and error texts come from an encoded table that is decoded on
 * first use and cached.
 */
package com.jetbrains.thinclient.reconnect

import com.intellij.codeWithMe.ClientId
import com.intellij.frontend.FrontendApplicationInfo
import com.intellij.frontend.FrontendType
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.SystemInfoRt
import com.intellij.remoteDev.util.onTerminationOrNow
import com.intellij.ui.mac.foundation.MacUtil
import com.jetbrains.codeWithMe.model.codeWithMeDiagnosticsModel
import com.jetbrains.rd.framework.IdKind
import com.jetbrains.rd.framework.Identities
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers
import com.jetbrains.rd.platform.codeWithMe.common.StatisticsSettings
import com.jetbrains.rd.platform.codeWithMe.connection.Connected
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionError
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionIncompatible
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionRefused
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionStatus
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import com.jetbrains.rd.platform.codeWithMe.connection.NotConnected
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.ClientHandshake
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.ClientWire
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeAccepted
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.HandshakeRejected
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.SessionConnection
import com.jetbrains.rd.platform.codeWithMe.connection.handshake.sessions.RegisteredSession
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransport
import com.jetbrains.rd.platform.codeWithMe.connection.transport.client.ClientTransportConnector
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.protocol.IdeRootMarshallersProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.reactive.asFlow
import com.jetbrains.rd.util.lifetime.bracketIfAliveEx
import com.jetbrains.rdclient.client.createAppSession
import com.jetbrains.rdclient.client.createDefaultProjectSession
import com.jetbrains.rdclient.connection.ClientSessionListener
import com.jetbrains.rdclient.protocol.FrontendProtocolInitializer
import com.jetbrains.rdclient.protocol.RdDispatcher
import com.jetbrains.rdclient.protocol.RdStartUpSerializerRegistrar
import com.jetbrains.thinclient.ThinClientId
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import com.jetbrains.thinclient.reconnect.exceptions.ConnectionFailedException
import com.jetbrains.thinclient.reconnect.exceptions.IncompatibleHostException
import com.jetbrains.thinclient.reconnect.security.readHostIdentity
import com.jetbrains.thinclient.unattendedHost.ThinClientPasswordAuthHandler
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

/**
 * Handles one connection bound to the given lifetime. The progress window is handed to target
 * resolution, and the pin handler receives pins the wire reports.
 */
class ThinClientConnector internal constructor(
  private val lifetime: Lifetime,
  private val connectionWindow: ConnectionProgressWindow,
  private val pinHandler: SecureWirePinHandler
) {
  /**
   * Read once here and reused for the handshake, the wire, the status listeners and session
   * registration, so every step reports the same identity.
   */
  private val clientId: ClientId = ThinClientId.instance
  /**
   * A decoded prefix followed by the client id value; it is passed to the transport and the wire
   * and is also used in logs.
   */
  private val clientIdentity: String = decodeString(320072940 + 4018, -320072940 + 22598, 31555444798817L.toInt()) + clientId.value
  private val clientLabel: String = decodeString(320072940 + 4019, 320072940 + 502, 31555444798817L.toInt()) + clientIdentity
  /**
   * Starts as NOT_TERMINATED. restart sets it to RESTARTING, and the end of a session lifetime
   * from createNestedLifetime sets it to TERMINATED.
   */
  private val connectionState: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.NOT_TERMINATED)

  /**
   * Only logs and changes connectionState; it does not close the wire or the lifetime itself.
   */
  fun restart() {
    logger.info(decodeString(1415687070 + 30553, 1415687070 + 45196, 98562325228298L.toInt()))
    connectionState.value = ConnectionState.RESTARTING
  }

  /**
   * The child lifetime ends with the connector lifetime. onTerminationOrNow runs the handler
   * immediately if the parent has already ended, so connectionState becomes TERMINATED even for a
   * late caller.
   */
  private fun createNestedLifetime(): LifetimeDefinition {
    return lifetime.createNested().also {
      it.onTerminationOrNow {
        logger.warn(decodeString(711054750 - 44009, 711054750 - 44354, 62088758239326L.toInt()))
        connectionState.value = ConnectionState.TERMINATED
      }
    }
  }

  /**
   * Runs resolve, transport, wire and protocol strictly in sequence. An exception from the
   * transport or wire step propagates to the caller, and no protocol is built.
   */
  internal suspend fun connect(initialConnectionSettings: ClientHost): ConnectResult {
    val connectionInfo = ConnectionTargetResolver.resolve(lifetime, initialConnectionSettings, connectionWindow)
    // The connector lifetime is passed as both the connection and the transport lifetime, so both
    // end together with this connector.
    val transport = createTransport(lifetime, lifetime, clientIdentity, connectionInfo)
    val wire = createWire(initialConnectionSettings.uri, connectionInfo, transport)
    // The wire is registered for stats before the protocol exists, so its traffic is tracked for
    // the whole lifetime.
    WireStatsRegistryService.getInstance().registerWire(lifetime, wire)
    return initProtocol(wire, connectionInfo)
  }

  /**
   * Configures a transport connector from the target parameters, connects it and then performs the
   * client handshake against the shared session registry. Only an accepted handshake returns the
   * transport. A rejected or null result closes the channel and throws ConnectionFailedException.
   */
  private suspend fun createTransport(
    connectionLifetime: Lifetime,
    transportLifetime: Lifetime,
    id: String,
    connectionInfo: ConnectionTarget
  ): ClientTransport {
    // The salt passed to every decodeString call in this method.
    val key = 28630504293136L.toInt()
    val connector = ClientTransportConnector(transportLifetime)
    connector.configure(connectionInfo.parameters)
    val transport = connector.connect(connectionLifetime)
    logger.info(decodeString(252309750 - 9739, -252309750 + 22638, key) + transport.name)
    val result = ClientHandshake.perform(clientId, ThinClientServices.getInstance().sessionRegistry, transport)
    return when (result) {
      is HandshakeAccepted -> {
        logger.info(transport.name + decodeString(252309750 - 9740, 252309750 - 23176, key))
        transport
      }
      is HandshakeRejected -> {
        // The channel is closed before throwing, because the caller receives only the exception
        // and has no handle to the opened transport.
        transport.channel.close()
        throw ConnectionFailedException(
          decodeString(252309750 - 9741, 252309750 + 747, key) + id + decodeString(252309750 - 9742, -252309750 + 2618, key)
        )
      }
      // A null handshake result is handled like a rejection, but its message names the transport
      // instead of the client identity.
      null -> {
        transport.channel.close()
        throw ConnectionFailedException(transport.name + decodeString(252309750 - 9743, 252309750 - 20423, key))
      }
    }
  }

  /**
   * Builds the wire, suspends until its status leaves NotConnected, and turns that status into
   * either a registered session or an exception.
   */
  private suspend fun createWire(initialUrl: URI, connectionInfo: ConnectionTarget, transportInfo: ClientTransport): ConnectionWire {
    val key = 16657682718565L.toInt()
    logger.info(decodeString(1799591100 - 48684, 1799591100 - 44537, key) + clientIdentity)
    val parameters = connectionInfo.parameters
    // The link URL takes priority over the initial URI; the result is only used by the password
    // auth handler.
    val url = parameters.link?.url ?: initialUrl.toString()
    // The wire shares the connector lifetime. The pin callback ignores its first two arguments and
    // forwards just the pin.
    val wire = ClientWire(
      lifetime,
      RdDispatcher(lifetime),
      clientIdentity,
      clientId,
      transportInfo,
      false,
      onPinReceived = { _, _, pin -> pinHandler.handlePin(pin) },
      authHandler = ThinClientPasswordAuthHandler(url),
      link = parameters.link
    )
    // Logs every status transition. previous is read through asNullable because the first
    // notification has no prior value.
    wire.status.adviseWithPrev(lifetime) { previous, current ->
      val statusKey = 33838747101074L.toInt()
      logger.info(
        decodeString(-1300214400 - 7945, -1300214400 - 15318, statusKey) + previous.asNullable +
        decodeString(-1300214400 - 7946, -1300214400 - 12088, statusKey) + current
      )
    }
    logger.info(decodeString(1799591100 - 48678, -1799460030 - 62139, key))
    // waits for the first status after the initial one
    val status = wire.status.asFlow().filter { it != NotConnected }.first()
    logger.info(clientLabel + decodeString(1799591100 - 48677, 1799591100 - 59618, key) + status)
    // The Mac keep-awake watcher and the statistics report both run before the status is
    // inspected, so they happen for failed attempts as well as successful ones.
    keepAwakeOnMac(wire)
    reportInitialConnection(status, parameters.isUnattended, clientId)
    return when (status) {
      is Connected -> {
        logger.info(clientLabel + decodeString(1799591100 - 48680, 1799591100 - 59812, key))
        // Each registered session gets its own nested lifetime, whose end sets connectionState to
        // TERMINATED.
        val session = RegisteredSession(SessionConnection(wire, createNestedLifetime()))
        // Later status changes move the session between connected and disconnected in the
        // registry. Any value other than Connected counts as disconnected.
        wire.status.advise(lifetime) { newStatus ->
          if (newStatus == Connected) {
            ThinClientServices.getInstance().sessionRegistry.markConnected(session)
          }
          else {
            ThinClientServices.getInstance().sessionRegistry.markDisconnected(session)
          }
        }
        ThinClientServices.getInstance().sessionRegistry.register(clientId, session)
        wire
      }
      is ConnectionRefused -> throw ConnectionFailedException(decodeString(1799591100 - 48679, -1799591100 + 39489, key))
      is ConnectionIncompatible -> throw IncompatibleHostException(status.details)
      is ConnectionError -> throw status.error
      // Cannot be reached, because the flow above drops NotConnected; error throws
      // IllegalStateException if it ever is.
      NotConnected -> error(decodeString(1799591100 - 48690, -1799591100 + 62656, key))
    }
  }

  /**
   * Does nothing on platforms other than macOS. For each Connected value, bracketIfAliveEx calls
   * wakeUpNeo while the per-status lifetime is alive and calls run on the returned object when
   * that lifetime ends.
   */
  private fun keepAwakeOnMac(wire: ClientWire) {
    if (!SystemInfoRt.isMac) return
    wire.status.view(lifetime) { statusLifetime, status ->
      if (status is Connected) {
        statusLifetime.bracketIfAliveEx(
          { MacUtil.wakeUpNeo(decodeString(1178581440 + 55805, -1178712510 + 65420, 107319526464095L.toInt())) },
          { it.run() }
        )
      }
    }
  }

  /**
   * Builds the client protocol on the wire's scheduler and connector lifetime. It stores
   * connection data on the application and creates the sessions. Only at the end does it start
   * wire processing and return everything as a ConnectResult.
   */
  private fun initProtocol(wire: ConnectionWire, connectionInfo: ConnectionTarget): ConnectResult {
    val key = 47076814822553L.toInt()
    val protocol = Protocol(
      decodeString(-321645780 - 64949, 321645780 + 64079, key),
      Serializers(IdeRootMarshallersProvider),
      Identities(IdKind.Client),
      wire.scheduler,
      wire,
      lifetime
    )
    // Serializer extensions are registered before the host identity is read or any session uses
    // the protocol.
    RdStartUpSerializerRegistrar.EP_NAME.forEachExtensionSafe { it.register(protocol.serializers) }
    val (hostFeatures, certificate) = readHostIdentity(wire)
    // Host feature 1 decides luxSupported. When it is set, the parameters are copied with
    // isLuxSupported = true; otherwise the resolved parameters are used as they are.
    val luxSupported = hostFeatures.isSupported(1)
    val parameters = if (luxSupported) connectionInfo.parameters.copy(isLuxSupported = true) else connectionInfo.parameters
    val application = ApplicationManager.getApplication()
    // Stores the parameters and frontend type as application user data, so other code can read
    // them without a reference to this connector.
    application.putUserData(ConnectionParametersHolder.key, parameters)
    application.putUserData(FrontendApplicationInfo.frontendTypeDataKey, FrontendType.RemoteDev(luxSupported))
    // Both session registrations are tied to this disposable, which is nested in the connector
    // lifetime.
    val disposable = lifetime.createNestedDisposable()
    // The app session is created with the fake protocol id, not clientId.
    val protocolClientId = ThinClientId.fakeProtocolId
    // Components are registered on the new session before the session is handed to
    // ClientSessionsManager.
    val appSession = createAppSession(protocolClientId, application as ApplicationImpl, protocol).apply {
      registerComponents()
      application.service<ClientSessionsManager>().registerSession(disposable, this)
    }
    // The default project session is derived from the app session and registered with the
    // project's manager under the same disposable.
    createDefaultProjectSession(appSession).apply {
      project.service<ClientSessionsManager>().registerSession(disposable, this)
    }
    val extListenerManager = ClientProtocolExtListenerManager(
      protocol.lifetime, appSession, protocol, decodeString(-321645780 - 64951, 321645780 + 61344, key)
    )
    // Service preloading runs in the lifetime's coroutine scope. It is started before the frontend
    // initializers and the appSessionInitialized broadcast.
    appSession.preloadServices(lifetime.coroutineScope)
    FrontendProtocolInitializer.EP_NAME.forEachExtensionSafe { it.initialize(protocol) }
    application.messageBus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(lifetime, appSession)
    // Wire processing starts only after the serializers, sessions, extension initializers and
    // listeners are in place.
    wire.startProcessing()
    // Pings are tracked through the diagnostics model and paired with the wire's connected state.
    val pingTracker = ProtocolPingTracker(lifetime, protocol.codeWithMeDiagnosticsModel, wire.connected)
    return ConnectResult(lifetime, protocol, extListenerManager, parameters, certificate, hostFeatures, wire, pingTracker)
  }

  /**
   * Does nothing when statistics are disabled. Connected counts as success and ConnectionError or
   * ConnectionRefused as failure; any other status is not reported.
   */
  private fun reportInitialConnection(state: ConnectionStatus, isUnattended: Boolean, id: ClientId) {
    if (!StatisticsSettings.getInstance().isEnabled) return
    when (state) {
      is Connected -> CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionSucceeded(isUnattended, id)
      is ConnectionError, is ConnectionRefused ->
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onInitialConnectionFailed(isUnattended, id)
      else -> {}
    }
  }

  companion object {
    /**
     * Filled once when the companion is initialised. Its 35 slots match the size of the decoded
     * cache.
     */
    private val encodedStrings: Array<String?> = loadStringTable()
    /**
     * Per-slot cache, so each entry is decoded at most once and then returned from here.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(35)
    val logger: Logger = Logger.getInstance(Companion::class.java)

    // Unpacks the string table: segments are length-prefixed and xor-masked per position.
    private fun loadStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(35)
      var count = 0
      // Each source is a pair of data and mask, with the length of its first segment given
      // separately. The length of each later segment is read from the char that follows the
      // previous segment.
      for ((data, firstSegmentLength, mask) in arrayOf(Triple("", 5, 84), Triple("", 2, 6))) {
        var segmentLength = firstSegmentLength
        var position = -1
        while (true) {
          // position starts at -1, so this increment lands on the first char. On later passes it
          // steps over the length char that ends the previous segment.
          position++
          val chars = data.substring(position, position + segmentLength).toCharArray()
          var j = 0
          do {
            // The per-char mask cycles every 7 positions and is combined with the source's own
            // mask before the xor.
            val positionMask = when (j % 7) {
              0 -> 11
              1 -> 12
              2 -> 20
              3 -> 84
              4 -> 68
              5 -> 120
              else -> 69
            }
            chars[j] = (chars[j].code xor (mask xor positionMask)).toChar()
            j++
          } while (j < chars.size)
          // count runs on across both sources, so entries from the second source follow those of
          // the first in the same table.
          table[count++] = String(chars).intern()
          position += segmentLength
          if (position >= data.length) break
          // The char at position is read as a number and becomes the length of the next segment.
          segmentLength = data[position].code
        }
      }
      return table
    }

    /**
     * The slot comes from index xor salt xor 0x9ff, masked to 16 bits. It must fall in 0..34, or
     * the array access throws. The first char of the stored entry picks an offset from the table
     * below, and the two keys are then derived from key xor salt.
     */
    private fun decodeString(index: Int, key: Int, salt: Int): String {
      val slot: Int = (index xor salt xor 0x9ff) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars: CharArray = encodedStrings[slot]!!.toCharArray()
        // The offset depends on the low byte of the encoded first char, and that char is itself
        // decoded by the loop below.
        val offset: Int = when (chars[0].code and 0xff) {
          0 -> 27
          1 -> 37
          2 -> 117
          3 -> 221
          4 -> 239
          5 -> 21
          6 -> 123
          7 -> 250
          8 -> 108
          9 -> 170
          10 -> 132
          11 -> 150
          12 -> 201
          13 -> 115
          14 -> 226
          15 -> 143
          16 -> 99
          17 -> 207
          18 -> 218
          19 -> 133
          20 -> 51
          21 -> 148
          22 -> 1
          23 -> 103
          24 -> 104
          25 -> 20
          26 -> 111
          27 -> 90
          28 -> 158
          29 -> 7
          30 -> 234
          31 -> 237
          32 -> 187
          33 -> 76
          34 -> 85
          35 -> 169
          36 -> 140
          37 -> 107
          38 -> 48
          39 -> 171
          40 -> 55
          41 -> 233
          42 -> 178
          43 -> 49
          44 -> 206
          45 -> 96
          46 -> 4
          47 -> 40
          48 -> 129
          49 -> 86
          50 -> 116
          51 -> 113
          52 -> 83
          53 -> 145
          54 -> 134
          55 -> 195
          56 -> 175
          57 -> 220
          58 -> 153
          59 -> 213
          60 -> 243
          61 -> 9
          62 -> 73
          63 -> 79
          64 -> 152
          65 -> 135
          66 -> 154
          67 -> 81
          68 -> 39
          69 -> 155
          70 -> 229
          71 -> 101
          72 -> 92
          73 -> 184
          74 -> 172
          75 -> 29
          76 -> 216
          77 -> 38
          78 -> 100
          79 -> 2
          80 -> 131
          81 -> 26
          82 -> 12
          83 -> 203
          84 -> 159
          85 -> 128
          86 -> 124
          87 -> 186
          88 -> 223
          89 -> 182
          90 -> 199
          91 -> 238
          92 -> 164
          93 -> 78
          94 -> 65
          95 -> 215
          96 -> 98
          97 -> 35
          98 -> 173
          99 -> 136
          100 -> 162
          101 -> 236
          102 -> 71
          103 -> 179
          104 -> 205
          105 -> 63
          106 -> 232
          107 -> 235
          108 -> 46
          109 -> 254
          110 -> 84
          111 -> 50
          112 -> 6
          113 -> 97
          114 -> 252
          115 -> 244
          116 -> 192
          117 -> 227
          118 -> 212
          119 -> 33
          120 -> 47
          121 -> 198
          122 -> 180
          123 -> 32
          124 -> 82
          125 -> 53
          126 -> 222
          127 -> 54
          128 -> 24
          129 -> 249
          130 -> 112
          131 -> 177
          132 -> 246
          133 -> 130
          134 -> 189
          135 -> 119
          136 -> 211
          137 -> 161
          138 -> 74
          139 -> 167
          140 -> 209
          141 -> 137
          142 -> 17
          143 -> 66
          144 -> 247
          145 -> 30
          146 -> 141
          147 -> 11
          148 -> 57
          149 -> 95
          150 -> 14
          151 -> 139
          152 -> 62
          153 -> 210
          154 -> 102
          155 -> 191
          156 -> 61
          157 -> 8
          158 -> 43
          159 -> 118
          160 -> 231
          161 -> 19
          162 -> 25
          163 -> 23
          164 -> 196
          165 -> 16
          166 -> 168
          167 -> 245
          168 -> 121
          169 -> 42
          170 -> 22
          171 -> 183
          172 -> 93
          173 -> 13
          174 -> 56
          175 -> 176
          176 -> 251
          177 -> 88
          178 -> 127
          179 -> 200
          180 -> 68
          181 -> 109
          182 -> 142
          183 -> 157
          184 -> 156
          185 -> 80
          186 -> 3
          187 -> 242
          188 -> 105
          189 -> 147
          190 -> 151
          191 -> 45
          192 -> 149
          193 -> 225
          194 -> 248
          195 -> 106
          196 -> 36
          197 -> 70
          198 -> 67
          199 -> 181
          200 -> 193
          201 -> 60
          202 -> 166
          203 -> 214
          204 -> 160
          205 -> 120
          206 -> 228
          207 -> 255
          208 -> 204
          209 -> 34
          210 -> 190
          211 -> 208
          212 -> 144
          213 -> 240
          214 -> 224
          215 -> 194
          216 -> 241
          217 -> 28
          218 -> 125
          219 -> 94
          220 -> 217
          221 -> 18
          222 -> 185
          223 -> 163
          224 -> 58
          225 -> 64
          226 -> 77
          227 -> 89
          228 -> 122
          229 -> 202
          230 -> 138
          231 -> 69
          232 -> 72
          233 -> 44
          234 -> 197
          235 -> 110
          236 -> 188
          237 -> 87
          238 -> 41
          239 -> 174
          240 -> 10
          241 -> 126
          242 -> 75
          243 -> 114
          244 -> 91
          245 -> 253
          246 -> 0
          247 -> 31
          248 -> 146
          249 -> 230
          250 -> 165
          251 -> 219
          252 -> 59
          253 -> 15
          254 -> 5
          else -> 52
        }
        val mixedKey: Int = key xor salt
        // The low byte, minus the offset and wrapped into 0..255. For example, a low byte of 10
        // with an offset of 27 gives -17, which becomes 239.
        var evenKey: Int = (mixedKey and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        // The second byte of the mixed key gets the same subtract-and-wrap treatment and is used
        // for odd positions.
        var oddKey: Int = ((mixedKey and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        var i: Int = 0
        while (i < chars.size) {
          val c1: Char = chars[i]
          // Even and odd positions keep separate keys. After each char, its key is rotated right
          // by 3 within 8 bits and xored with the decoded char, so a 1 becomes 32 before that xor.
          if (i % 2 == 0) {
            chars[i] = (c1.code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (c1.code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
          i++
        }
        // The decoded text is interned and cached, so later calls for this slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
