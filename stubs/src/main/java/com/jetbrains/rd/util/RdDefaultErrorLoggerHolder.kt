// Stand-in for the host platform: the rd framework's logger and its default error logger.
package com.jetbrains.rd.util

interface Logger {
  fun log(message: Any?, throwable: Throwable?)
}

fun Logger.error(message: Any?, throwable: Throwable?) = log(message, throwable)

object RdDefaultErrorLoggerHolder {
  val defaultErrorLogger: Logger = object : Logger {
    private val delegate = java.util.logging.Logger.getLogger("rd.default.error")
    override fun log(message: Any?, throwable: Throwable?) =
      delegate.log(java.util.logging.Level.SEVERE, message?.toString(), throwable)
  }
}
