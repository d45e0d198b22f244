// Stand-in for the host platform: the application.
package com.intellij.openapi.application

import javax.swing.SwingUtilities

interface Application {
  fun isDispatchThread(): Boolean = SwingUtilities.isEventDispatchThread()
  fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)
  fun invokeLater(runnable: Runnable, state: ModalityState) = invokeLater(runnable)
  fun invokeAndWait(runnable: Runnable) = if (isDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  fun isHeadlessEnvironment(): Boolean = java.awt.GraphicsEnvironment.isHeadless()
}
