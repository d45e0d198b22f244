// Stand-in for the host platform: shows a popup menu of an action group on a component.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Separator
import java.awt.Component
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

abstract class PopupHandler : MouseAdapter() {
  abstract fun invokePopup(comp: Component, x: Int, y: Int)

  override fun mousePressed(e: MouseEvent) {
    if (e.isPopupTrigger) invokePopup(e.component, e.x, e.y)
  }

  override fun mouseReleased(e: MouseEvent) {
    if (e.isPopupTrigger) invokePopup(e.component, e.x, e.y)
  }

  companion object {
    @JvmStatic fun installPopupMenu(component: JComponent, groupId: String, place: String): PopupHandler {
      val handler = object : PopupHandler() {
        override fun invokePopup(comp: Component, x: Int, y: Int) {
          val group = ActionManager.getInstance().getAction(groupId) as? ActionGroup ?: return
          val menu = JPopupMenu()
          for (action in group.getChildren(null)) {
            if (action is Separator) {
              menu.addSeparator()
              continue
            }
            menu.add(JMenuItem(action.templateText)).addActionListener {
              val e = AnActionEvent(null, place)
              action.update(e)
              if (e.presentation.isEnabled) action.actionPerformed(e)
            }
          }
          menu.show(comp, x, y)
        }
      }
      component.addMouseListener(handler)
      return handler
    }
  }
}
