// Stand-in for the host platform: progress reporting steps (here they only run their actions).
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class ProgressReporter(val size: Int) {
  suspend fun <T> itemStep(text: String? = null, action: suspend CoroutineScope.() -> T): T = coroutineScope { action() }
}

suspend fun <T> reportProgress(size: Int = 100, action: suspend (ProgressReporter) -> T): T = action(ProgressReporter(size))

suspend fun <T> indeterminateStep(text: String? = null, action: suspend CoroutineScope.() -> T): T = coroutineScope { action() }
