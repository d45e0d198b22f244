/*
 * Sends backend-restart requests over a protocol through a single restart model attached to that
 * protocol.
 */
package com.jetbrains.thinclient.pluginsSync

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Signal

object ThinClientPluginSyncProtocolHelper {
  /** The backend-restart requests sent over one protocol. */
  class RestartModel {
    val restartBackend: Signal<Boolean> = Signal()
  }

  /**
   * getOrCreateExtension keys by class, so repeated calls on one protocol share the same model and
   * signal.
   */
  fun restartModel(protocol: IProtocol): RestartModel = protocol.getOrCreateExtension(RestartModel::class) { RestartModel() }

  fun requestBackendRestart(protocol: IProtocol, restart: Boolean) {
    restartModel(protocol).restartBackend.fire(restart)
  }
}
