/*
 * Holds one application-wide scope on the default dispatcher, and hands out an IO context
 * separately from that scope.
 */
package com.jetbrains.rd.platform.codeWithMe.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

// the application-wide scope that connection jobs run in
class ApplicationScopes private constructor() {
  /**
   * A supervisor job keeps one failing child from cancelling the others.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

  fun scope(): CoroutineScope = scope

  companion object {
    private val instance = ApplicationScopes()

    @JvmStatic
    fun instance(): ApplicationScopes = instance

    @JvmStatic
    fun context(): CoroutineContext = Dispatchers.IO
  }
}
