// Stand-in for the host platform: listens to an rd optional property until it first has a value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

/** Calls [handler] once, with the property's value as soon as it is set, then stops listening. */
fun <T : Any> OptProperty<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val definition = lifetime.createNested()
  advise(definition) { value: T ->
    if (definition.alive) {
      definition.terminate()
      handler(value)
    }
  }
}
