// Stand-in for the host platform: a cancelled process.
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException
import java.util.concurrent.CancellationException

open class ProcessCanceledException(cause: Throwable? = null) : CancellationException(cause?.message), ControlFlowException
