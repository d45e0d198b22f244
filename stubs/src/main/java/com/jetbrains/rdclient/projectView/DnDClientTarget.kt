// Stand-in for the host platform: a drop target on a project-view pane of the client; finds the node under the drop point and the order and action of the drop.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(private val pane: AbstractProjectViewPane) : DnDNativeTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(pathToClosest: TreePath): T?
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  override fun drop(event: DnDEvent) {
    val source = getSource(event.attachedObject ?: return) ?: return
    val point = event.point ?: return
    val tree = pane.tree ?: return
    val path = tree.getClosestPathForLocation(point.x, point.y) ?: return
    val target = getTarget(path) ?: return
    val orderType = when (getTargetOrderType(target)) {
      RdDndTargetType.Default -> RdDndOrderType.None
      RdDndTargetType.Ordered -> {
        val bounds = tree.getPathBounds(path)
        if (bounds == null) RdDndOrderType.None else if (point.y < bounds.centerY) RdDndOrderType.Before else RdDndOrderType.After
      }
    }
    val actionType = if (event.action == DnDAction.MOVE) RdDndActionType.Move else RdDndActionType.Copy
    execute(source, target, orderType, actionType)
  }
}
