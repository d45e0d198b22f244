// Stand-in for the host platform: a logger (over java.util.logging) named after its class.
package fleet.util.logging

import java.util.logging.Level
import java.util.logging.Logger

class KLogger(private val logger: Logger) {
  val isTraceEnabled: Boolean get() = logger.isLoggable(Level.FINEST)
  val isWarnEnabled: Boolean get() = logger.isLoggable(Level.WARNING)

  fun trace(message: String) = logger.log(Level.FINEST, message)

  fun warn(t: Throwable, message: String) = logger.log(Level.WARNING, message, t)
}

object KLoggers {
  @JvmStatic fun logger(name: String): KLogger = KLogger(Logger.getLogger(name))
}

/** The name of the class whose source declares [source]: the outer class of the lambda. */
fun loggerNameFromSource(source: () -> Unit): String = source.javaClass.name.substringBefore('$')
