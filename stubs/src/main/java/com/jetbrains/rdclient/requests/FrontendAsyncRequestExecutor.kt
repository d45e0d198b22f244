// Stand-in for the host platform: the frontend's queue of requests to the backend, one per application session.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class FrontendRequest {
  abstract fun createModel(): RdRequest
  abstract fun debugDescription(): String
}

abstract class FrontendSimpleRequest : FrontendRequest()

class FrontendAsyncRequestExecutor {
  /** The requests submitted so far, in order. */
  val submitted: MutableList<RdRequest> = CopyOnWriteArrayList()

  /** The number of the last request queued (counted from 0), or -1 before the first. */
  val lastQueuedRequest: Long get() = submitted.size - 1L

  fun submitRequest(request: FrontendRequest) {
    submitted.add(request.createModel())
  }

  companion object {
    private val executors = ConcurrentHashMap<ClientAppSession, FrontendAsyncRequestExecutor>()

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor =
      executors.computeIfAbsent(session) { FrontendAsyncRequestExecutor() }
  }
}
