/*
 * Reports guest connect and disconnect events for one client project session to two sinks: the
 * lifecycle usage logger and the lobby session client. onGuestConnected must run before
 * onGuestDisconnected, because it fills the wire, session id, transport info and session client
 * fields that the disconnect path reads. Each public call gathers its data synchronously and then
 * hands the reports to a coroutine. Each report method catches every Throwable and logs a warning,
 * so a failing report never stops the others. Log messages come from a cached string table in the
 * companion, decoded by slot on first use.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.lobby.LobbySessionClient
import com.intellij.cwm.plugin.common.lobby.getClientMoniker
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.host.services.getInstance
import com.intellij.cwm.plugin.license.LicenseFlags
import com.intellij.cwm.plugin.license.LobbyClientHolder
import com.intellij.cwm.plugin.license.executeWithRetry
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.jetbrains.codeWithMe.lobby.CodeWithMeTransport
import com.jetbrains.codeWithMe.lobby.LobbyClientInfo
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.connection.ClosedConnectionState
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import com.jetbrains.rd.platform.codeWithMe.connection.peer.PeerConnectionWire
import com.jetbrains.rd.platform.codeWithMe.connection.transport.TransportType
import com.jetbrains.rd.platform.codeWithMe.connection.transport.info.TransportInfo
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.connection.HostConnectionManager
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One instance serves one ClientProjectSession, and its mutable fields hold the state of that
 * guest's single connection.
 */
internal class CwmGuestsConnectionStatisticsManager(private val projectSession: ClientProjectSession, private val coroutineScope: CoroutineScope) : LifetimedService() {
  /**
   * Set in onGuestConnected. onGuestDisconnected dereferences it with !!, so disconnecting before
   * connecting throws.
   */
  private var wire: ConnectionWire? = null
  /**
   * Snapshot of the transport taken at connect time. Both the FUS connect report and the lobby
   * disconnect report read it.
   */
  var lastTransportInfo: TransportInfo? = null
  /**
   * Initialised at construction, then reset after the connect reports finish, so the disconnect
   * duration counts from that later point.
   */
  private var guestConnectedTimestamp: Long = System.currentTimeMillis()
  private var sessionId: String? = null
  /**
   * Stays null when the license client is not a LobbyClientHolder. Both lobby report methods then
   * skip their call.
   */
  private var sessionClient: LobbySessionClient? = null

  fun onGuestConnected() {
    val connectionManager = getInstance(projectSession.project).lobbyServices()
    // The competition lobby connection is looked up by this session's client id. The cast assumes
    // lobbyServices returns a HostConnectionManager.
    val connection = (connectionManager as HostConnectionManager).competitionLobbyConnections[projectSession.clientId]
    val sessionManager = LicenseFlags.getInstance(projectSession.project)
    sessionId = sessionManager.getSessionId()

    wire = connection.clientProjectConnectionService.transportInfoDiscoveryWire
    lastTransportInfo = wire?.connectedTransport
    sessionClient = (sessionManager.client as? LobbyClientHolder)?.lobbyClient?.sessionClient
    // A missing session client is reported as an error only outside source runs. When running from
    // sources it is silently tolerated.
    if (sessionClient == null && !PluginManagerCore.isRunningFromSources()) {
      logger.error(decryptString(-993903810 - 23100, -993903810 - 15776, 122570770617181L.toInt()))
    }

    // The FUS report runs before the lobby report, and only then are the timestamp reset and the
    // session statistics notified. lastTransportInfo is already set synchronously above, so the
    // coroutine sees it.
    coroutineScope.launch(Dispatchers.IO) {
      reportGuestConnectedFus()
      reportGuestConnectedLobby(connectionManager)
      guestConnectedTimestamp = System.currentTimeMillis()
      projectSession.project.service<CwmSessionStatisticsManager>().guestConnected()
    }
  }

  fun onGuestDisconnected() {
    val connectionManager = getInstance(projectSession.project).lobbyServices()
    // The reason is one of two fixed strings. The choice depends on whether the wire's current
    // state is a ClosedConnectionState.
    val disconnectReason = when {
      wire!!.connectionState.value is ClosedConnectionState -> decryptString(901761600 + 12456, -901761600 - 10382, 33976584505526L.toInt())
      else -> decryptString(901761600 + 12463, -901761600 - -9542, 33976584505526L.toInt())
    }

    // Example: a timestamp of 1000 and a current time of 151000 give 150000 ms, which later
    // becomes 2 minutes.
    val clientConnectionDurationInMillis = System.currentTimeMillis().minus(guestConnectedTimestamp)
    // The guest count and the guest model are captured now, before the coroutine starts, so they
    // reflect the state at disconnect time.
    val guestsCount = projectSession.project.service<CwmSessionStatisticsManager>().currentGuestsCount

    val guestModel = FollowMeManager.getInstance(projectSession.project).getUser(projectSession.clientId)

    // The property is copied to a local so the null check smart-casts. A null id logs an error and
    // skips every report, including guestDisconnected.
    val sessionId = sessionId
    if (sessionId == null) {
      logger.error(decryptString(901761600 + 12462, 901761600 - 7916, 33976584505526L.toInt()))
      return
    }
    // The lobby report runs first, then FUS, then the session-level counter update.
    coroutineScope.launchChildBackground {
      reportGuestDisconnectedLobby(connectionManager as HostConnectionManager, clientConnectionDurationInMillis, disconnectReason)
      reportGuestDisconnectedFus(clientConnectionDurationInMillis, guestsCount, guestModel, sessionId)
      projectSession.project.service<CwmSessionStatisticsManager>().guestDisconnected()
    }
  }

  private suspend fun reportGuestDisconnectedLobby(connectionManager: HostConnectionManager, clientConnectionDurationInMillis: Long, disconnectReason: String) {
    try {
      // The local copy lets the null check smart-cast. A missing transport aborts only this lobby
      // report.
      val lastTransportInfo = lastTransportInfo
      if (lastTransportInfo == null) {
        logger.error(decryptString(-2044298790 - -(-21377).toChar().code, -2044298790 - -(-30114).toChar().code, 101960272892930L.toInt()))
        return
      }
      // Moniker and user subject stay null unless the wire is a PeerConnectionWire whose remote
      // client info is a LobbyClientInfo.
      val clientInfo = (wire as? PeerConnectionWire)?.remoteDescription?.clientInfo as? LobbyClientInfo
      val clientMoniker = clientInfo?.let { getClientMoniker(it) }
      val disconnectedUserSubject = clientInfo?.userSubject

      // Provides the anonymized install id for the lobby call.
      val clientInfoFromWire = connectionManager.getClientInfo(lastTransportInfo)
      onClientDisconnectedLobby(lastTransportInfo.transportType, clientInfoFromWire.anonymizedInstallId, clientConnectionDurationInMillis, clientMoniker, disconnectReason, disconnectedUserSubject)
    }
    catch (e: Throwable) {
      logger.warn(decryptString(-2044298790 - -(-21378).toChar().code, -2044298790 - -(-12481).toChar().code, 101960272892930L.toInt()) + e.message, e)
    }
  }

  private suspend fun reportGuestConnectedLobby(connectionManager: HostConnectionManager) {
    try {
      // Re-reads the wire from the connection manager rather than using the field. The null check
      // below covers a wire with no connected transport.
      val clientConnectionLobby = connectionManager.competitionLobbyConnections[projectSession.clientId].clientProjectConnectionService.transportInfoDiscoveryWire
      val clientInfo = clientConnectionLobby.connectedTransport
      if (clientInfo == null) {
        logger.error(decryptString(884591430 - 16778, 884591430 - 14412, 30669476887528L.toInt()))
        return
      }

      // Same null-tolerant extraction as in the disconnect path. A non-peer wire yields null
      // moniker and subject.
      val clientInfoDescription = (clientConnectionLobby as? PeerConnectionWire)?.remoteDescription?.clientInfo as? LobbyClientInfo
      val clientMoniker = clientInfoDescription?.let { getClientMoniker(it) }
      val connectedUserSubject = clientInfoDescription?.userSubject
      val clientInfoFromWire = connectionManager.getClientInfo(clientInfo)

      onClientConnectedLobby(clientInfo.transportType, clientInfoFromWire.anonymizedInstallId, clientMoniker, connectedUserSubject)
    }
    catch (e: Throwable) {
      logger.warn(decryptString(884591430 - 16775, -884591430 - 8142, 30669476887528L.toInt()) + e.message, e)
    }
  }

  private fun reportGuestConnectedFus() {
    try {
      // Counts every guest session currently open on the project, so the value includes the guest
      // just connected if its session is already registered.
      val currentGuests = ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.GUEST).size
      val permissionsData = CwmSharedPermissionManager.getInstance(projectSession.project).getClientPermissionModel(projectSession).toStatisticsData()
      // The !! on the session id and on lastTransportInfo throw inside the try, and the catch
      // turns that into a warning.
      val sessionId = LicenseFlags.getInstance(projectSession.project).getSessionId()!!
      CodeWithMeLifecycleLogger.onCwmGuestConnected(sessionId, projectSession.clientId, currentGuests, permissionsData, lastTransportInfo!!.transportType, UnattendedHostManager.getInstance().isUnattendedMode)
    }
    catch (e: Throwable) {
      logger.warn(decryptString(1099808370 + (-7808).toChar().code, 1099808370 + (-7812).toChar().code, 16276826189219L.toInt()) + e.message, e)
    }
  }

  private fun reportGuestDisconnectedFus(clientConnectionDurationInMillis: Long, currentGuests: Int, user: RdUserModel, sessionId: String) {
    try {
      // Integer division truncates, so 150000 ms gives 2 minutes and anything under 60000 ms gives
      // 0.
      val connectionDurationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      // The client id is rebuilt from the user model captured at disconnect time, not taken from
      // projectSession.
      CodeWithMeLifecycleLogger.onCwmGuestDisconnected(sessionId,
                                                       ClientId(user.userId.clientIdValue),
                                                       currentGuests,
                                                       connectionDurationInMinutes)
    }
    catch (e: Throwable) {
      logger.warn(decryptString(388360410 - 23666, -388360410 - -21727, 81681299701304L.toInt()) + e.message, e)
    }
  }


  /**
   * Returns without any lobby call when no session client was found at connect time. The error is
   * logged only outside source runs.
   */
  private suspend fun onClientConnectedLobby(transportType: TransportType, clientAnonymizedInstallId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decryptString(572251620 - 28167, 572251620 - (-20493).toChar().code, 104349953203598L.toInt()))
      }
      return
    }
    // The lobby call is wrapped in LicenseFlags.executeWithRetry. The transport is translated to
    // the lobby's own enum first.
    LicenseFlags.executeWithRetry(2.0, 3) {
      sessionClient!!.onClientConnected(transportType.toCodeWithMeTransport(), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun onClientDisconnectedLobby(transportType: TransportType, clientAnonymizedInstallId: String, clientConnectionDurationInMillis: Long, disconnectedClientMoniker: String?, disconnectReason: String, disconnectedUserSubject: String?) {
    // Mirrors onClientConnectedLobby: no session client means no lobby disconnect call.
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decryptString(-499638840 - -5981, -499638840 - -16288, 97689530779511L.toInt()))
      }
      return
    }
    LicenseFlags.executeWithRetry(2.0, 3) {
      sessionClient!!.onClientDisconnected(transportType.toCodeWithMeTransport(), clientConnectionDurationInMillis, disconnectReason, clientAnonymizedInstallId, disconnectedClientMoniker, disconnectedUserSubject)
    }
  }

  companion object {
    /**
     * Shared by every instance, and used for all error and warning messages in this class.
     */
    private val logger: Logger = Logger.getInstance(CwmGuestsConnectionStatisticsManager::class.java)

    // Per-position masks applied while unpacking the packed string segments
    private val SEGMENT_MASKS = intArrayOf(38, 122, 31, 1, 102, 120, 104)

    // Substitution table indexed by the first character of an encoded string
    private val SUBSTITUTION_TABLE = intArrayOf(
      15, 3, 33, 31, 129, 27, 64, 25, 188, 254, 189, 224, 246, 36, 65, 115,
      14, 18, 126, 82, 119, 253, 204, 178, 116, 42, 93, 163, 160, 195, 0, 30,
      23, 217, 174, 127, 98, 16, 219, 222, 17, 237, 165, 57, 105, 159, 35, 91,
      209, 20, 112, 6, 37, 12, 58, 66, 107, 124, 143, 172, 214, 80, 55, 94,
      108, 10, 120, 134, 103, 182, 229, 97, 96, 140, 183, 28, 99, 251, 252, 227,
      60, 167, 130, 155, 106, 201, 161, 177, 248, 146, 139, 150, 207, 128, 22, 26,
      225, 243, 7, 250, 5, 158, 136, 89, 40, 199, 11, 141, 198, 54, 184, 153,
      62, 13, 202, 24, 145, 197, 221, 211, 228, 61, 232, 59, 216, 131, 95, 81,
      231, 175, 87, 249, 233, 157, 200, 187, 84, 148, 9, 196, 193, 102, 44, 190,
      164, 45, 186, 41, 144, 114, 168, 101, 78, 205, 213, 34, 138, 220, 2, 21,
      218, 46, 118, 122, 75, 56, 215, 92, 235, 125, 192, 147, 210, 212, 100, 171,
      83, 173, 43, 181, 51, 242, 1, 73, 255, 176, 85, 223, 239, 151, 180, 19,
      170, 226, 39, 47, 194, 240, 132, 247, 133, 135, 76, 238, 104, 185, 86, 169,
      71, 53, 88, 29, 113, 121, 149, 117, 111, 230, 67, 52, 68, 70, 109, 203,
      162, 69, 123, 32, 179, 8, 154, 38, 208, 142, 79, 206, 63, 166, 241, 72,
      74, 236, 156, 137, 90, 191, 245, 244, 49, 110, 50, 4, 77, 152, 234, 48
    )

    /**
     * Filled once at class initialisation by two unpack passes. The second pass continues at the
     * slot count returned by the first.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(17).also {
      val count = unpackStrings("", 14, 126, it, 0)
      unpackStrings("", 71, 29, it, count)
    }

    /**
     * Cache parallel to encodedStrings. A slot is decoded on first request and reused afterwards.
     */
    private val decodedStrings = arrayOfNulls<String>(17)

    // Splits a packed blob into length-prefixed segments and unmasks each one
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      // count is the next free slot in target, and position walks through the packed text.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = packed.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the call's mask combined with SEGMENT_MASKS cycled by
          // position modulo 7, so the eighth character reuses the first mask.
          chars[j] = (chars[j].code xor (mask xor SEGMENT_MASKS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        // Parsing stops once position reaches or passes the end of the text. The returned count is
        // where a following pass should start.
        if (position >= packed.length) {
          return count
        }
        // After each segment, one character gives the length of the next segment, and position
        // then skips that character.
        length = packed[position].code
        position++
      }
    }

    // Decodes an entry of the string table once and caches the result
    private fun decryptString(index: Int, seed: Int, salt: Int): String {
      // The slot is index XOR salt XOR a fixed constant, kept to its low 16 bits. The caller's
      // arithmetic must land within the 17 table entries.
      val slot = (index xor salt xor 0xfffff25d.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The substitution table is indexed by the low byte of the first encoded character, which
        // gives an offset subtracted from both starting shifts.
        val offset = SUBSTITUTION_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Each starting shift is wrapped into 0..255 by adding 256 when negative. Example: a low
        // byte of 10 with an offset of 200 gives -190, which becomes 66.
        var evenShift = (mixed and 0xff) - offset
        if (evenShift < 0) {
          evenShift += 256
        }
        // The odd shift starts from the second byte of seed XOR salt.
        var oddShift = ((mixed and 0xffff) ushr 8) - offset
        if (oddShift < 0) {
          oddShift += 256
        }
        // Even and odd positions use separate rolling keys that start from the two shifts.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenShift).toChar()
            // After each character, the key is rotated right by 3 within 8 bits and XORed with the
            // decoded character. Example: 66 rotates to 72 before the XOR.
            evenShift = (((evenShift ushr 3) or (evenShift shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddShift).toChar()
            oddShift = (((oddShift ushr 3) or (oddShift shl 5)) xor chars[j].code) and 0xff
          }
        }
        // The decoded string is interned and cached, so later calls with the same slot skip
        // decoding.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Maps each of the five platform transport types one-to-one onto the lobby enum. Because the
     * when is an exhaustive expression, a new TransportType value requires a branch here.
     */
    private fun TransportType.toCodeWithMeTransport(): CodeWithMeTransport {
      return when (this) {
        TransportType.WsRelay -> CodeWithMeTransport.WsRelay
        TransportType.TurnRelayQuic -> CodeWithMeTransport.TurnRelayQuic
        TransportType.Peer2PeerQuic -> CodeWithMeTransport.Peer2PeerQuic
        TransportType.DirectTcp -> CodeWithMeTransport.DirectTcp
        TransportType.Unknown -> CodeWithMeTransport.Unknown
      }
    }
  }
}
