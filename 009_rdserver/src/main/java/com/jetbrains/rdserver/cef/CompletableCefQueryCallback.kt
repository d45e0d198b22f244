/*
 * Turns CEF query callbacks into one awaitable result. Success and failure complete a deferred
 * with the matching response, and cancel completes it with an OurCancellationException, which
 * await then throws. Only the first completion counts, and later calls leave the result unchanged.
 */
package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefQueryFailure
import com.jetbrains.rd.ide.model.RdCefQueryResponse
import com.jetbrains.rd.ide.model.RdCefQuerySuccess
import kotlinx.coroutines.CompletableDeferred
import org.cef.browser.CefBrowser
import org.cef.callback.CefQueryCallback

/**
 * [CefQueryCallback] whose answer is awaited by [BackendCefMessageRouter].
 */
class CompletableCefQueryCallback(val browser: CefBrowser) : CefQueryCallback {
  private val result = CompletableDeferred<RdCefQueryResponse>()

  override fun success(response: String?) {
    result.complete(RdCefQuerySuccess(response))
  }

  override fun failure(errorCode: Int, errorMessage: String?) {
    result.complete(RdCefQueryFailure(errorCode, errorMessage))
  }

  fun cancel(reason: String) {
    result.completeExceptionally(OurCancellationException(reason))
  }

  suspend fun await(): RdCefQueryResponse = result.await()
}

class OurCancellationException(message: String) : Exception(message)
