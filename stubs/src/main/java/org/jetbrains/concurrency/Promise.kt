// Stand-in for the host platform: a result that may come later.
package org.jetbrains.concurrency

import java.util.concurrent.CompletableFuture

interface Promise<T> {
  fun blockingGet(timeoutMillis: Int): T?
  fun onSuccess(handler: (T) -> Unit): Promise<T>
  fun onError(handler: (Throwable) -> Unit): Promise<T>
}

private class FuturePromise<T>(private val future: CompletableFuture<T>) : Promise<T> {
  override fun blockingGet(timeoutMillis: Int): T? = future.get(timeoutMillis.toLong(), java.util.concurrent.TimeUnit.MILLISECONDS)
  override fun onSuccess(handler: (T) -> Unit): Promise<T> = apply { future.thenAccept { handler(it) } }
  override fun onError(handler: (Throwable) -> Unit): Promise<T> = apply { future.exceptionally { handler(it); null } }
}

object Promises {
  @JvmStatic fun <T> rejectedPromise(error: Throwable): Promise<T> = FuturePromise(CompletableFuture.failedFuture(error))

  @JvmStatic fun <T> cancelledPromise(): Promise<T> = rejectedPromise(java.util.concurrent.CancellationException())
}

fun <T> resolvedPromise(value: T): Promise<T> = FuturePromise(CompletableFuture.completedFuture(value))

fun <T> resolvedPromise(): Promise<T> = FuturePromise(CompletableFuture.completedFuture<T>(null))
