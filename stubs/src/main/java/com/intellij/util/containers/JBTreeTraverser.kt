// Stand-in for the host platform: walks a tree given its root and a way to get a node's children.
package com.intellij.util.containers

class JBTreeTraverser<T>(private val root: T?, private val children: (T) -> Iterable<T>) {
  fun preOrderDfsTraversal(): JBIterable<T> = JBIterable(Iterable {
    iterator {
      val stack = ArrayDeque<T>()
      root?.let { stack.addLast(it) }
      while (stack.isNotEmpty()) {
        val node = stack.removeLast()
        yield(node)
        children(node).reversed().forEach { stack.addLast(it) }
      }
    }
  })
}
