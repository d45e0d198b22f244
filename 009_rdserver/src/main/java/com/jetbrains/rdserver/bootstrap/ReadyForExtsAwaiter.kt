/*
 * Suspends until the solution lifecycle's readyForExtsRegistration property next holds true, then
 * returns that value to the caller.
 */
package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue

internal class ReadyForExtsAwaiter(
  private val solution: Solution,
) {
  suspend fun awaitReady(): Boolean = solution.solutionLifecycle.readyForExtsRegistration.nextTrueValue()
}
