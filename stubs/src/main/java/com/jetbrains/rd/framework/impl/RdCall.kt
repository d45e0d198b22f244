// Stand-in for the host platform: an rd call answered by the handler set on the other side.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  @Volatile private var handler: (suspend (TReq) -> TRes)? = null

  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  suspend fun startSuspending(request: TReq): TRes {
    val h = handler ?: throw IllegalStateException("No handler set for the call")
    return h(request)
  }
}
