// Stand-in for the host platform: rd models of forwarded CEF queries and resource requests.
package com.jetbrains.rd.ide.model

class RdCefFrame(val identifier: String, val name: String?, val url: String?)

class RdCefQuery(val frame: RdCefFrame, val queryId: Long, val request: String, val persistent: Boolean)

abstract class RdCefQueryResponse

class RdCefQuerySuccess(val response: String?) : RdCefQueryResponse() {
  override fun toString(): String = "RdCefQuerySuccess($response)"
}

class RdCefQueryFailure(val errorCode: Int, val errorMessage: String?) : RdCefQueryResponse() {
  override fun toString(): String = "RdCefQueryFailure($errorCode, $errorMessage)"
}

class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

class RdCefHeader(val name: String, val value: String)

class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

class RdCefResponse(val status: Int, val statusText: String, val mimeType: String, val headers: List<RdCefHeader>,
                    val length: Int, val redirectUrl: String?, val errorCode: Int) {
  val nextDataChunk: com.jetbrains.rd.framework.impl.RdCall<Int, ByteArray> = com.jetbrains.rd.framework.impl.RdCall()
}

class RdCefBrowser {
  val resourceRequest: com.jetbrains.rd.framework.impl.RdCall<RdCefResourceRequest, RdCefResponse> = com.jetbrains.rd.framework.impl.RdCall()
}
