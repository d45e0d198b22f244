// Stand-in for the host platform: coroutine launchers bound to an rd lifetime.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.EDT
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

fun Lifetime.launchOnUi(action: suspend CoroutineScope.() -> Unit): Job {
  val scope = CoroutineScope(SupervisorJob() + Dispatchers.EDT)
  onTermination { scope.cancel() }
  return scope.launch(block = action)
}

fun Lifetime.launchNonUrgentBackground(action: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = action)

fun Lifetime.launchBackground(action: suspend CoroutineScope.() -> Unit): Job = coroutineScope.launch(block = action)

fun CoroutineScope.launchChildOnUi(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = action)

fun CoroutineScope.launchChildBackground(action: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = action)
