// Stand-in for the host platform: the application.
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ServiceContainer
import com.intellij.openapi.rd.util.lifetime
import com.intellij.util.messages.MessageBus
import javax.swing.SwingUtilities

interface Application : ComponentManager, com.intellij.openapi.util.UserDataHolder {
  val messageBus: MessageBus
  fun isDispatchThread(): Boolean = SwingUtilities.isEventDispatchThread()
  fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)
  fun invokeLater(runnable: Runnable, state: ModalityState) = invokeLater(runnable)
  fun invokeAndWait(runnable: Runnable) = if (isDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  fun isHeadlessEnvironment(): Boolean = java.awt.GraphicsEnvironment.isHeadless()
  /** Runs a change of the model; the stand-in has no lock, so it just runs it. */
  fun runWriteAction(action: Runnable) = action.run()
  /** Ends the application's lifetime, as its exit does. */
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) = com.intellij.openapi.rd.util.terminateApplicationLifetime(this)
}

/** The stand-in application: services, listeners and starters come from the plugin descriptors on the class path. */
open class StandInApplication : com.intellij.openapi.util.UserDataHolderBase(), Application {
  private val services = ServiceContainer(this, "applicationService")
  /** Listeners that take a coroutine scope get the application's. */
  override val messageBus: MessageBus by lazy { MessageBus("applicationListeners", lifetime.coroutineScope) }

  override fun <T : Any> getService(serviceClass: Class<T>): T? = services.getService(serviceClass)
}
