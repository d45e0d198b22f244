package com.jetbrains.rdserver.connection

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionWire
import com.jetbrains.rd.platform.codeWithMe.connection.transport.info.TransportInfo
import java.util.concurrent.ConcurrentHashMap

/** The host's connections to the clients that came through the lobby, by client. */
class HostConnectionManager {
  /** What the host knows of a connected client. */
  class ClientInfo(val anonymizedInstallId: String)

  /** The connection services of a client in a project: [transportInfoDiscoveryWire] learns the transport the client connected over. */
  class ClientProjectConnectionService(val transportInfoDiscoveryWire: ConnectionWire)

  class ClientConnection(val clientProjectConnectionService: ClientProjectConnectionService, val clientInfo: ClientInfo)

  class ClientConnections {
    private val connections = ConcurrentHashMap<ClientId, ClientConnection>()

    operator fun get(clientId: ClientId): ClientConnection = connections.getValue(clientId)

    operator fun set(clientId: ClientId, connection: ClientConnection) {
      connections[clientId] = connection
    }

    internal fun all(): Collection<ClientConnection> = connections.values
  }

  val competitionLobbyConnections = ClientConnections()

  /** The client whose wire connected over [transportInfo]. */
  fun getClientInfo(transportInfo: TransportInfo): ClientInfo =
    competitionLobbyConnections.all().first { it.clientProjectConnectionService.transportInfoDiscoveryWire.connectedTransport === transportInfo }.clientInfo
}
