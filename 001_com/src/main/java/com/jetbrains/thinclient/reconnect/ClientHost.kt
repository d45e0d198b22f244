package com.jetbrains.thinclient.reconnect

import java.net.URI

// The host a client connects to, named by its link, and how often a first connect to it is tried.
class ClientHost(val uri: URI, private val retries: RetryState = RetryState()) {
    fun retryState(): RetryState = retries

    fun address(): String = "${uri.host}:${uri.port}"
}
