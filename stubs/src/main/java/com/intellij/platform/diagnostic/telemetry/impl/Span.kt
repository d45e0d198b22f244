// Stand-in for the host platform: a named tracing span around a block (the block runs as is).
package com.intellij.platform.diagnostic.telemetry.impl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> span(name: String, action: suspend CoroutineScope.() -> T): T = coroutineScope { action() }
