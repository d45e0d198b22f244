// Stand-in for the host platform: an rd property read as a flow of its values.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun <T> IPropertyView<T>.asFlow(): Flow<T> = callbackFlow {
  val definition = LifetimeDefinition()
  advise(definition) { trySend(it) }
  awaitClose { definition.terminate() }
}
