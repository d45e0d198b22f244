/*
 * Holds a single process-wide flow marker; it is volatile, so a value set on any thread is seen by
 * later reads.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

abstract class ServerSocketPortState {
  companion object {
    @Volatile
    private var flowMarker: String? = ""

    @JvmStatic
    fun getFlowMarker(): String? = flowMarker

    @JvmStatic
    fun setFlowMarker(marker: String?) {
      flowMarker = marker
    }
  }
}
