// Stand-in for the host platform: suspending waits on rd properties.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.CompletableDeferred

suspend fun IPropertyView<Boolean>.nextTrueValue(): Boolean {
  val result = CompletableDeferred<Boolean>()
  val def = LifetimeDefinition()
  try {
    advise(def) { if (it) result.complete(true) }
    return result.await()
  } finally {
    def.terminate()
  }
}
