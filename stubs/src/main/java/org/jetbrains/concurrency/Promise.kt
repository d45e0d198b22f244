// Stand-in for the host platform: a result that may come later.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture

/**
 * Only blockingGet is here; the platform's Promise also has then and onSuccess.
 */
interface Promise<T> {
  fun blockingGet(timeoutMillis: Int): T?
}

private class FuturePromise<T>(private val future: CompletableFuture<T>) : Promise<T> {
  override fun blockingGet(timeoutMillis: Int): T? = future.get(timeoutMillis.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
}

fun <T> resolvedPromise(value: T): Promise<T> = FuturePromise(CompletableFuture.completedFuture(value))

fun <T> resolvedPromise(): Promise<T> = FuturePromise(CompletableFuture.completedFuture<T>(null))
