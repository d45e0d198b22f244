// Stand-in for the host platform: visits tree paths and tells the walk where to go next.
package com.intellij.ui.tree

import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

interface TreeVisitor {
  fun visit(path: TreePath): Action

  enum class Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }
}

/** Walks the model depth-first with [visitor]; returns the path it interrupted at, or null. */
internal fun TreeModel.visit(visitor: TreeVisitor): TreePath? {
  val root = root ?: return null
  var found: TreePath? = null
  fun walk(path: TreePath): TreeVisitor.Action {
    val action = visitor.visit(path)
    if (action == TreeVisitor.Action.INTERRUPT) {
      found = path
    }
    else if (action == TreeVisitor.Action.CONTINUE) {
      val node = path.lastPathComponent
      for (i in 0 until getChildCount(node)) {
        val childAction = walk(path.pathByAddingChild(getChild(node, i)))
        if (childAction == TreeVisitor.Action.INTERRUPT) return childAction
        if (childAction == TreeVisitor.Action.SKIP_SIBLINGS) break
      }
    }
    return action
  }
  walk(TreePath(root))
  return found
}
