// Stand-in for the host platform: the factory of popups.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.ui.awt.RelativePoint
import javax.swing.JPopupMenu

interface ListPopup {
  fun show(point: RelativePoint)
}

open class JBPopupFactory {
  /** A popup menu listing the texts of the group's actions. */
  open fun createActionGroupPopup(title: String?, group: ActionGroup, dataContext: DataContext, selectionAid: Any?, showDisabled: Boolean): ListPopup {
    val menu = JPopupMenu(title)
    group.getChildren(null).forEach { menu.add(it.templateText ?: "") }
    return object : ListPopup {
      override fun show(point: RelativePoint) {
        val p = point.getOriginalPoint()
        menu.show(point.getOriginalComponent(), p.x, p.y)
      }
    }
  }

  companion object {
    private val shared by lazy { JBPopupFactory() }

    @JvmStatic fun getInstance(): JBPopupFactory = shared
  }
}
