// Stand-in for the host platform: an iterable walked lazily, with fluent helpers.
package com.intellij.util.containers

open class JBIterable<E>(private val source: Iterable<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = source.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(Iterable { source.asSequence().drop(count).iterator() })
}
