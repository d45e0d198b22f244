// Stand-in for the host platform: starts an rd call and hands a successful answer to a handler.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) =
  startAndAdviseOn(Lifetime.Eternal, object : IScheduler {
    override fun queue(action: () -> Unit) = action()
  }, request) { result ->
    if (result is RdTaskResult.Success) onSuccess(result.value)
  }
