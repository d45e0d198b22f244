// Stand-in for the host platform: helpers for Swing trees.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.TreeVisitor
import com.intellij.ui.tree.visit
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import org.jetbrains.concurrency.resolvedPromise
import javax.swing.JTree
import javax.swing.tree.DefaultMutableTreeNode
import javax.swing.tree.TreePath

object TreeUtil {
  /** Swing's tree keys (arrows, home/end, paging) are already there; the stand-in adds none. */
  @JvmStatic fun installActions(tree: JTree) {}

  @JvmStatic fun <T> getLastUserObject(type: Class<T>, path: TreePath?): T? {
    val node = path?.lastPathComponent
    val userObject = if (node is DefaultMutableTreeNode) node.userObject else node
    return if (type.isInstance(userObject)) type.cast(userObject) else null
  }

  /** Finds the path [visitor] interrupts at and expands its parents; rejected if there is none. */
  @JvmStatic fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val path = tree.model.visit(visitor) ?: return Promises.rejectedPromise(NoSuchElementException("no path found"))
    tree.makeVisible(path)
    return resolvedPromise(path)
  }

  @JvmStatic fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
