package example

import com.intellij.ide.findStarter
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.StandInApplication
import kotlinx.coroutines.awaitCancellation
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.ConnectionFlow
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import java.net.URI
import java.nio.file.Path

/**
 * Starts the unattended host as a user does (`premain`, then `start`, with the given project folder) on a free
 * loopback port, then connects the thin client to it.
 */
fun main(args: Array<String>): Unit = runBlocking {
  val workDir = Path.of("example-run").toAbsolutePath()
  for (kind in listOf("config", "system", "log")) System.setProperty("idea.$kind.path", workDir.resolve(kind).toString())
  val port = ServerSocket(0).use { it.localPort }
  System.setProperty("rdserver.unattended.port", port.toString())
  ApplicationManager.setApplication(StandInApplication())
  println("Stand-in application created, paths under $workDir")

  val command = "unattendedHostUniversal"
  val hostArgs = listOf(command) + args
  val starter = findStarter(command) as ModernApplicationStarter
  println("Starting the unattended host (${starter.javaClass.name}) with $hostArgs")
  try {
    starter.premain(hostArgs)
    starter.start(hostArgs)
  }
  catch (e: Throwable) {
    println("The host did not start: $e${e.cause?.let { ", caused by $it" } ?: ""}")
  }
  val url = URI("tcp://localhost:$port")
  println("Connecting the thin client to $url")
  try {
    println("The client: ${ConnectionFlow.connect(ConnectionFlowArguments(System.getProperty("user.name"), url))}")
  }
  catch (e: Throwable) {
    println("The client did not connect: $e${e.cause?.let { ", caused by $it" } ?: ""}")
  }
  println("Running; stop with Ctrl+C")
  awaitCancellation()
}
