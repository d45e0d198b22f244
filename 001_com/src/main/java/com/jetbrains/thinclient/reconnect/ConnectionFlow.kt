package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.components.service
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.reconnect.result.ConnectionResult

// Connects the client to the host a link names; the application provides the flow as a service.
interface ConnectionFlow {
    suspend fun connect(arguments: ConnectionFlowArguments): ConnectionResult

    companion object {
        suspend fun connect(arguments: ConnectionFlowArguments): ConnectionResult = service<ConnectionFlow>().connect(arguments)
    }
}
