package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreePath

class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  /**
   * Selects the node of the file in the pane
   */
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> {
    return pane.select(object : TreeVisitor {
      override fun visit(path: TreePath): TreeVisitor.Action {
        val node = path.lastPathComponent as? ThinClientProjectViewNode
        return if (node != null && node.virtualFile == file) TreeVisitor.Action.INTERRUPT else TreeVisitor.Action.CONTINUE
      }
    }, requestFocus)
  }
}
