// Stand-in for the host platform: the event an action is performed or updated with.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

open class AnActionEvent(val project: Project?, val place: String = "", val presentation: Presentation = Presentation()) {
  var dataContext: DataContext = DataContext { null }
    private set
  var inputEvent: java.awt.event.InputEvent? = null
    private set

  companion object {
    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind, event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(dataContext.getData("project") as? Project, place, presentation ?: Presentation()).also {
        it.dataContext = dataContext
        it.inputEvent = event
      }
  }
}
