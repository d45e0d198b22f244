// Stand-in for the host platform: a tree model over another one; the stand-in reads the inner model on the caller's thread.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.resolvedPromise
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

class AsyncTreeModel(private val model: TreeModel, showsLoadingNode: Boolean, parent: Disposable) : TreeModel, Disposable {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<TreeModelListener>()

  init {
    Disposer.register(parent, this)
  }

  override fun getRoot(): Any? = model.root
  override fun getChild(parent: Any?, index: Int): Any? = model.getChild(parent, index)
  override fun getChildCount(parent: Any?): Int = model.getChildCount(parent)
  override fun isLeaf(node: Any?): Boolean = model.isLeaf(node)
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) = model.valueForPathChanged(path, newValue)
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = model.getIndexOfChild(parent, child)

  override fun addTreeModelListener(l: TreeModelListener) {
    listeners.add(l)
    model.addTreeModelListener(l)
  }

  override fun removeTreeModelListener(l: TreeModelListener) {
    listeners.remove(l)
    model.removeTreeModelListener(l)
  }

  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath?> = resolvedPromise(model.visit(visitor))

  override fun dispose() {
    listeners.forEach { model.removeTreeModelListener(it) }
    listeners.clear()
  }
}
