package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.PortSpec
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.UUID

/**
 * The host in unattended mode: holds the host endpoint (a listening socket, loopback unless a bind address is given)
 * and its join link. Not an application service: the unattended starters use it in premain, before the application exists.
 */
class UnattendedHostManager {
  class JoinDetails(val address: Pair<String, Int>, val joinToken: String)

  @Volatile private var unattendedMode = false
  @Volatile private var endpoint: ServerSocket? = null
  @Volatile private var joinDetails: JoinDetails? = null

  val isUnattendedMode: Boolean get() = unattendedMode

  fun setUnattendedMode(value: Boolean) {
    unattendedMode = value
  }

  /** Opens the host endpoint once; later calls return the details of the open one. */
  @Synchronized
  fun initUnattendedMode(bindAddress: InetAddress?, portSpec: PortSpec): JoinDetails {
    joinDetails?.let { return it }
    val address = bindAddress ?: InetAddress.getLoopbackAddress()
    val socket = ServerSocket()
    try {
      socket.bind(InetSocketAddress(address, portSpec.port))
    }
    catch (t: Throwable) {
      socket.close()
      throw t
    }
    endpoint = socket
    logger.info("Host endpoint listens on ${address.hostAddress}:${socket.localPort}")
    return JoinDetails(address.hostAddress to socket.localPort, UUID.randomUUID().toString()).also { joinDetails = it }
  }

  /** The link a client joins with, or null before [initUnattendedMode]. */
  fun remoteDevDirectLink(): String? = joinDetails?.let { "tcp://${it.address.first}:${it.address.second}#jt=${it.joinToken}" }

  fun openProject(path: String): Project =
    ProjectManager.getInstance().loadAndOpenProject(path) ?: throw IllegalArgumentException("Cannot open project at $path")

  companion object {
    private val logger = Logger.getInstance(UnattendedHostManager::class.java)
    private val instance = UnattendedHostManager()

    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("UNATTENDED_HOST_PROJECT_LINK")

    /** Setting `rdserver.trustAllProjects`. */
    val shouldTrustAllProjects: Boolean get() = java.lang.Boolean.getBoolean("rdserver.trustAllProjects")

    @JvmStatic
    fun getInstance(): UnattendedHostManager = instance

    /** "true"/"false" or a number (0 is false); null for anything else. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? {
      val text = value?.trim() ?: return null
      return text.toBooleanStrictOrNull() ?: text.toLongOrNull()?.let { it != 0L }
    }
  }
}
