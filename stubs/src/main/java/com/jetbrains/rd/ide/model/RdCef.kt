// Stand-in for the host platform: rd models of forwarded CEF queries.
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
