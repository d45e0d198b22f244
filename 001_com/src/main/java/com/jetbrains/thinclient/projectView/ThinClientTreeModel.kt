package com.jetbrains.thinclient.projectView

import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.thinclient.fs.ThinClientVirtualFile
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/**
 * Tree of the backend nodes of a pane; a node's children are the model nodes whose parent it is, in id order
 */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = Any()
  private val nodes = HashMap<Int, ThinClientProjectViewNode>()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  private fun children(parent: Any?): List<ThinClientProjectViewNode> {
    val parentId = (parent as? ThinClientProjectViewNode)?.id
    return binding.model.nodes.entries.filter { it.value.parentId == parentId }.sortedBy { it.key }.map { node(it.key, it.value) }
  }

  private fun node(id: Int, descriptor: RdProjectViewNode): ThinClientProjectViewNode = nodes.getOrPut(id) {
    val file = descriptor.fileId?.let { fileId -> binding.fileSystem?.let { ThinClientVirtualFile(it, fileId) } }
    ThinClientProjectViewNode(binding.project, binding.model, id, file)
  }

  override fun getRoot(): Any = root
  override fun getChild(parent: Any?, index: Int): Any = children(parent)[index]
  override fun getChildCount(parent: Any?): Int = children(parent).size
  override fun isLeaf(node: Any?): Boolean = node !== root && getChildCount(node) == 0
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = children(parent).indexOf(child)

  override fun addTreeModelListener(l: TreeModelListener) {
    listeners.add(l)
  }

  override fun removeTreeModelListener(l: TreeModelListener) {
    listeners.remove(l)
  }

  /**
   * Reloads the whole structure from the model
   */
  fun invalidate() {
    nodes.keys.retainAll(binding.model.nodes.keys)
    val event = TreeModelEvent(this, arrayOf(root))
    listeners.forEach { it.treeStructureChanged(event) }
  }

  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      val event = TreeModelEvent(this, path)
      listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) }
    }
  }

  fun runOrInvokeLater(action: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) action() else SwingUtilities.invokeLater(action)
  }
}
