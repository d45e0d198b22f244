// Stand-in for the host platform: the logger.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

open class Logger(private val delegate: java.util.logging.Logger) {
  open fun isDebugEnabled(): Boolean = delegate.isLoggable(Level.FINE)
  open fun isTraceEnabled(): Boolean = delegate.isLoggable(Level.FINEST)
  open fun trace(message: String?) = delegate.finest(message)
  open fun debug(message: String?) = delegate.fine(message)
  open fun info(message: String?) = delegate.info(message)
  open fun info(message: String?, t: Throwable?) = delegate.log(Level.INFO, message, t)
  open fun warn(message: String?) = delegate.warning(message)
  open fun warn(message: String?, t: Throwable?) = delegate.log(Level.WARNING, message, t)
  open fun warn(t: Throwable) = delegate.log(Level.WARNING, t.message, t)
  open fun error(message: String?) = delegate.severe(message)
  open fun error(message: String?, t: Throwable?) = delegate.log(Level.SEVERE, message, t)
  open fun error(t: Throwable) = delegate.log(Level.SEVERE, t.message, t)

  companion object {
    @JvmStatic fun getInstance(category: String): Logger = Logger(java.util.logging.Logger.getLogger(category))
    @JvmStatic fun getInstance(cl: Class<*>): Logger = getInstance("#" + cl.name)
  }
}

inline fun Logger.debug(message: () -> String) {
  if (isDebugEnabled()) debug(message())
}

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled()) trace(message())
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)
