// Stand-in for the host platform: an rd call answered by the handler set on the other side.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  @Volatile private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  @JvmName("setWithLifetime")
  fun set(handler: (com.jetbrains.rd.util.lifetime.Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { request -> handler(com.jetbrains.rd.util.lifetime.Lifetime.Eternal, request).await() }
  }

  /** Answers the call with [handler], run on [handlerScheduler] when one is given. */
  fun set(cancellationScheduler: com.jetbrains.rd.util.reactive.IScheduler?, handlerScheduler: com.jetbrains.rd.util.reactive.IScheduler?,
          handler: (com.jetbrains.rd.util.lifetime.Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = { request ->
      val task = kotlinx.coroutines.CompletableDeferred<RdTask<TRes>>()
      val run = {
        try {
          task.complete(handler(com.jetbrains.rd.util.lifetime.Lifetime.Eternal, request))
        }
        catch (e: Throwable) {
          task.completeExceptionally(e)
        }
      }
      if (handlerScheduler == null) run() else handlerScheduler.queue { run() }
      task.await().await()
    }
  }

  suspend fun startSuspending(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq): TRes = startSuspending(request)

  /** Starts the call and hands its outcome to [handler] on [scheduler], unless [lifetime] ends first. */
  fun startAndAdviseOn(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler,
                       request: TReq, handler: (com.jetbrains.rd.framework.RdTaskResult<TRes>) -> Unit) {
    val result = try {
      com.jetbrains.rd.framework.RdTaskResult.Success(kotlinx.coroutines.runBlocking { startSuspending(request) })
    }
    catch (e: kotlinx.coroutines.CancellationException) {
      com.jetbrains.rd.framework.RdTaskResult.Cancelled()
    }
    catch (e: Throwable) {
      com.jetbrains.rd.framework.RdTaskResult.Fault(e)
    }
    scheduler.queue { if (lifetime.alive) handler(result) }
  }

  suspend fun startSuspending(request: TReq): TRes {
    val h = handler ?: throw IllegalStateException("No handler set for the call")
    return h(request)
  }
}
