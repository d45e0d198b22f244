package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort

object ForwardedPortUtil {
  /** A port the host forwards for itself (global), not one a user forwards for a client. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = isGlobalForwardedPort(port.configuration)
}
