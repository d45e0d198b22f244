/*
 * Shares one Logger, created under the ClientSessionManager class category, through getLog.
 */
package com.jetbrains.rdserver.bootstrap

import com.intellij.openapi.diagnostic.Logger

object SessionLogHolder {
  private val LOG = Logger.getInstance(ClientSessionManager::class.java)

  fun getLog(): Logger {
    return LOG
  }
}
