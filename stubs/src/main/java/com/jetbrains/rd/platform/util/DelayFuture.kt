// Stand-in for the host platform: a future completed after a delay.
package com.jetbrains.rd.platform.util

import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

fun delayFuture(duration: Duration): CompletableFuture<Unit> =
  CompletableFuture.supplyAsync({ Unit }, CompletableFuture.delayedExecutor(duration.toMillis(), TimeUnit.MILLISECONDS))
