/*
 * setDelay only updates a state flow. The loop started by launchUiDelaysProcessor reads the latest
 * value at every 100 ms step. When that value is positive, the loop blocks the EDT with
 * Thread.sleep for that many whole milliseconds.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.application.EDT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import org.jetbrains.annotations.ApiStatus

// Emulates a slow UI thread: while a delay is set, the UI thread is held for that long at each step.
@ApiStatus.Internal
class ConnectionWidgetDelayableUiProcessor(private val scope: CoroutineScope) {
  private val uiDelay = MutableStateFlow(Duration.ZERO)

  fun setDelay(delay: Duration) {
    uiDelay.value = delay
  }

  fun launchUiDelaysProcessor(): Job = scope.launch {
    while (isActive) {
      val current = uiDelay.value
      if (current.isPositive()) {
        // With a 300 ms delay, the EDT is held for 300 ms and then left free during the next 100
        // ms step, so it is blocked about three quarters of the time.
        withContext(Dispatchers.EDT) { Thread.sleep(current.inWholeMilliseconds) }
      }
      delay(STEP)
    }
  }

  private companion object {
    val STEP = 100.milliseconds
  }
}
