// Stand-in for the host platform: views of a nullable property's non-null values, each with its own lifetime.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var current: LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = null
    if (value != null) {
      val definition = lifetime.createNested()
      current = definition
      handler(definition, value)
    }
  }
}

fun <T : Any> IPropertyView<T?>.adviseNotNull(lifetime: Lifetime, handler: (T) -> Unit) = advise(lifetime) { if (it != null) handler(it) }
