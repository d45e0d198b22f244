// Stand-in for the host platform: thread assertions.
package com.intellij.util.concurrency

import javax.swing.SwingUtilities

object ThreadingAssertions {
  @JvmStatic
  fun assertEventDispatchThread() {
    if (!SwingUtilities.isEventDispatchThread()) throw IllegalStateException("Access is allowed from the event dispatch thread only")
  }
}
