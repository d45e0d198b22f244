// Stand-in for the host platform: an HTTP answer with an error status.
package com.intellij.remoteDev.downloader.exceptions

class ErrorHttpResponseException(val responseCode: Int, val presentableMessage: String) :
  RuntimeException("HTTP $responseCode: $presentableMessage")
