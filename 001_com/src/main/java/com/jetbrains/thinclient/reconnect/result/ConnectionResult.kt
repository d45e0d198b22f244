package com.jetbrains.thinclient.reconnect.result

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// How connecting to a host ended.
sealed class ConnectionResult

object ConnectionAborted : ConnectionResult()

object ConnectionRejected : ConnectionResult()

class ConnectionFailure(val localBuild: String, val remoteBuild: String) : ConnectionResult()

class ConnectionEstablished(val lifetime: LifetimeDefinition) : ConnectionResult()
