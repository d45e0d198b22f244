package com.jetbrains.thinclient.link

import java.net.URI

class ConnectionFlowArguments(val userName: String, val url: URI)
