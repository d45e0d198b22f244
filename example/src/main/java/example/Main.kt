/*
 * Sets up a minimal platform around the unattendedHostUniversal starter: folders under
 * example-run, a StandInApplication, then the starter run with the command name ahead of the
 * program arguments, after which it waits until cancelled.
 */
package example

import com.intellij.ide.findStarter
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.StandInApplication
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.runBlocking
import java.nio.file.Path

/** Starts the unattended host as a user does: `premain`, then `start`, with the given project folder. */
fun main(args: Array<String>): Unit = runBlocking {
  val workDir = Path.of("example-run").toAbsolutePath()
  for (kind in listOf("config", "system", "log")) System.setProperty("idea.$kind.path", workDir.resolve(kind).toString())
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
    // Catching Throwable lets an initializer error be printed with its cause while the process
    // keeps waiting.
    println("The host did not start: $e${e.cause?.let { ", caused by $it" } ?: ""}")
  }
  println("Running; stop with Ctrl+C")
  // Suspends until the coroutine is cancelled, which keeps runBlocking and so the process alive.
  awaitCancellation()
}
