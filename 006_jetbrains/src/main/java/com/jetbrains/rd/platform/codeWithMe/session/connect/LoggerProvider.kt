/*
 * Shares one logger, named after TransportCreatorRegistry, through both a JVM-named getter and a
 * function.
 */
package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.intellij.openapi.diagnostic.Logger

internal object LoggerProvider {
  val logger: Logger = Logger.getInstance(TransportCreatorRegistry::class.java)
    @JvmName("logger") get

  fun getLogger(): Logger = logger
}
