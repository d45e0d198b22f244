package com.jetbrains.thinclient.reconnect

import java.net.URI

// The host a client connects to, named by its link.
class ClientHost(val uri: URI)
