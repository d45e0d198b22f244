// Stand-in for the host platform: the remote-development telemetry scope.
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

val RDCT: Scope = Scope("rdct")
