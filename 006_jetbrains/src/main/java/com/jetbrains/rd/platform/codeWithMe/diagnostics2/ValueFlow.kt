package com.jetbrains.rd.platform.codeWithMe.diagnostics2

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// the current value of a property, then each change of it
internal fun <T> ValueFlow(property: IPropertyView<T>): Flow<T> = callbackFlow {
  val lifetimeDef = LifetimeDefinition()
  property.advise(lifetimeDef) { trySend(it) }
  awaitClose { lifetimeDef.terminate() }
}
