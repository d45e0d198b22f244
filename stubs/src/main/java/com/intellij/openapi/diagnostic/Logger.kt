// Stand-in for the host platform: Kotlin helpers of the logger.
package com.intellij.openapi.diagnostic

inline fun Logger.debug(message: () -> String) {
  if (isDebugEnabled) debug(message())
}

inline fun Logger.trace(message: () -> String) {
  if (isTraceEnabled) trace(message())
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { logger.error(it) }.getOrNull()
