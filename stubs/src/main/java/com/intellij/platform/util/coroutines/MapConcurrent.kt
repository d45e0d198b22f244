// Stand-in for the host platform: maps a collection concurrently.
package com.intellij.platform.util.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Collection<T>.mapConcurrent(transform: suspend (T) -> R): Collection<R> =
  coroutineScope { map { async { transform(it) } }.awaitAll() }
