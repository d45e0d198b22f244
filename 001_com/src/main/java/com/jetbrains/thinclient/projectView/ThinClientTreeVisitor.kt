package com.jetbrains.thinclient.projectView

import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath

/**
 * Finds the node with the given id, going down only through its ancestors
 */
class ThinClientTreeVisitor(private val model: RdProjectViewPaneModel, private val id: Int) : TreeVisitor {
  override fun visit(path: TreePath): TreeVisitor.Action {
    val node = path.lastPathComponent as? ThinClientProjectViewNode ?: return TreeVisitor.Action.CONTINUE
    if (node.id == id) return TreeVisitor.Action.INTERRUPT
    val ancestors = generateSequence(model.nodes[id]?.parentId) { model.nodes[it]?.parentId }
    return if (node.id in ancestors) TreeVisitor.Action.CONTINUE else TreeVisitor.Action.SKIP_CHILDREN
  }
}
