// Stand-in for the host platform: the starter that opens the IDE frame and the projects named on the command line.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.CommandLineProcessor
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.future.await

/**
 * Unlike the platform's starter, this opens no frame or project: it only publishes appFrameCreated
 * and hands arguments after the first to CommandLineProcessor.
 */
open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    val app = ApplicationManager.getApplication()
    val publisher = app.messageBus.syncPublisher(AppLifecycleListener.TOPIC)
    coroutineScope {
      openProjectIfNeeded(args, app, this, publisher)
    }
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, cs: CoroutineScope, publisher: AppLifecycleListener) {
    publisher.appFrameCreated(args)
    if (args.size > 1) {
      CommandLineProcessor.processExternalCommandLine(args.drop(1), null).future.await()
    }
  }

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    CommandLineProcessor.processExternalCommandLine(args, currentDirectory).future.await()
}
