// Stand-in for the host platform: rd helpers that copy one reactive value into another for a lifetime.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.Maybe
import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<T>) = advise(lifetime) { target.value = it }

fun <T, R> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<R>, transform: (T) -> R) =
  advise(lifetime) { target.value = transform(it) }

fun <T, R> IViewableList<T>.flowInto(lifetime: Lifetime, target: MutableList<R>, transform: (T) -> R) {
  val copies = java.util.IdentityHashMap<T, R>()
  advise(lifetime) { added: Boolean, value: T ->
    if (added) transform(value).also { copies[value] = it; target.add(it) }
    else copies.remove(value)?.let { target.remove(it) }
  }
}

fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: ViewableMap<K, R>, transform: (V) -> R) =
  adviseEntries(lifetime) { added, entry ->
    if (added) target[entry.key] = transform(entry.value) else target.remove(entry.key)
  }

/** Calls [handler] once, on the next change of the list, then stops listening. */
fun <T> IViewableList<T>.adviseOnce(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
  val definition = lifetime.createNested()
  advise(definition) { event: IViewableList.Event<T> ->
    if (definition.alive) {
      definition.terminate()
      handler(event)
    }
  }
}

/** Sets the property to [value] for as long as [lifetime] lives, then back to null. */
fun <T : Any> IProperty<T?>.setValue(lifetime: Lifetime, value: T) {
  this.value = value
  lifetime.onTermination { if (this.value == value) this.value = null }
}

fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, curr: T) -> Unit) {
  var prev: Maybe<T> = Maybe.None
  advise(lifetime) { curr ->
    val before = prev
    prev = Maybe.Just(curr)
    handler(before, curr)
  }
}
