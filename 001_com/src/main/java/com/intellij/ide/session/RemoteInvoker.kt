package com.intellij.ide.session

import java.util.function.Supplier
import kotlinx.coroutines.CoroutineScope

// Coroutine block that yields the value of the wrapped supplier.
private class RemoteInvoker(private val supplier: Supplier<*>) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return supplier.get()
    }
}
