/*
 * Shares one logger, named after Loggers, for the transport package.
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import com.intellij.openapi.diagnostic.Logger

internal object Loggers {
  private val logger = Logger.getInstance(Loggers::class.java)

  fun getLogger(): Logger = logger
}
