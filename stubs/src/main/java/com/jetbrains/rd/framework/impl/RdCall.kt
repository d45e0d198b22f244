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

  suspend fun startSuspending(lifetime: com.jetbrains.rd.util.lifetime.Lifetime, request: TReq): TRes = startSuspending(request)

  suspend fun startSuspending(request: TReq): TRes {
    val h = handler ?: throw IllegalStateException("No handler set for the call")
    return h(request)
  }
}
