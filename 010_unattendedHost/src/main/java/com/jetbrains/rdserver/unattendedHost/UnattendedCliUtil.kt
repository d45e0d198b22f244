package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import org.apache.commons.cli.HelpFormatter
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress

data class OptionWithError(val value: String, val error: String? = null)

/** The options of the starter that runs without a lobby: `-p` port and `-l` listen address of the host endpoint. */
fun buildNoLobbyStarterCliOptions(): Options = Options()
  .addOption(Option.builder("p").hasArg().argName("port").desc("port of the host endpoint").build())
  .addOption(Option.builder("l").hasArg().argName("address").desc("address the host endpoint listens on").build())

/** Prints [error] and the usage to stderr and gives the failed result. */
fun printHelpAndExitWithError(error: String, options: Options): CliResult {
  val usage = StringWriter()
  PrintWriter(usage).use { HelpFormatter().printHelp(it, 100, "remote-dev-server", null, options, 2, 4, null, true) }
  System.err.println(error)
  System.err.println(usage)
  return CliResult(1, error)
}

fun prettyPrintLinks(tcpLink: String, httpLink: String?, gatewayLink: String?, errors: List<String>) {
  val text = buildString {
    appendLine("Join link: $tcpLink")
    httpLink?.let { appendLine("Http link: $it") }
    gatewayLink?.let { appendLine("Gateway link: $it") }
    errors.forEach { appendLine("Warning: $it") }
  }
  print(text)
}

fun getSshHostAddress(): String = InetAddress.getLocalHost().hostName ?: error("Host name is unknown")

fun getUserName(): String = System.getProperty("user.name")?.takeIf { it.isNotBlank() } ?: error("User name is unknown")
