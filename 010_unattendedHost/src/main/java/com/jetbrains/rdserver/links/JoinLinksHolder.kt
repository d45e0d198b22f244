package com.jetbrains.rdserver.links

import com.intellij.openapi.components.service

/** The join links of the host, kept for whoever shows them. */
class JoinLinksHolder {
  @Volatile
  var httpLink: String? = null
    private set

  @Volatile
  var gatewayLink: String? = null
    private set

  fun updateLinks(httpLink: String?, gatewayLink: String?) {
    this.httpLink = httpLink
    this.gatewayLink = gatewayLink
  }

  companion object {
    fun getInstance(): JoinLinksHolder = service()
  }
}
