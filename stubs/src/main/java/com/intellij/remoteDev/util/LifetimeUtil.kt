// Stand-in for the host platform: lifetime helpers of the remote-development utilities.
package com.intellij.remoteDev.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime

/** Runs [action] when the lifetime ends (now if it already has), logging what it throws. */
fun Lifetime.onTerminationOrNowSafe(action: () -> Unit) = onTermination {
  try {
    action()
  }
  catch (e: Throwable) {
    Logger.getInstance(Lifetime::class.java).error(e)
  }
}

/** Runs [action] when the lifetime ends, or at once if it has ended. */
fun Lifetime.onTerminationOrNow(action: () -> Unit) = onTermination(action)
