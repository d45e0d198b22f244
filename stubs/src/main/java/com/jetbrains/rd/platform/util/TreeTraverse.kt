// Stand-in for the host platform: walks trees given a parent or children function.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)

  fun descendantsDfs(root: javax.swing.JComponent, children: (javax.swing.JComponent) -> Sequence<javax.swing.JComponent>): Sequence<javax.swing.JComponent> =
    descendantsDfs<javax.swing.JComponent>(root, children)

  fun <T : Any> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    val stack = ArrayDeque<T>()
    stack.addLast(root)
    while (stack.isNotEmpty()) {
      val node = stack.removeLast()
      yield(node)
      children(node).toList().asReversed().forEach { stack.addLast(it) }
    }
  }
}
