package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

// Runs [block]; when the lifetime ends, [softCancel] asks it to finish, and it is cancelled if still running after [timeout].
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  timeout: Duration,
  softCancel: () -> Unit,
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = CoroutineScope(context + CoroutineName(name)).launch(block = block)
  onTermination {
    softCancel()
    runBlocking {
      if (withTimeoutOrNull(timeout) { job.join() } == null) job.cancel()
    }
  }
  return job
}
