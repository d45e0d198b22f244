// Stand-in for the host platform: a drag source on a project-view pane of the client.
package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import java.awt.dnd.DragSourceDropEvent

abstract class DnDClientSource(pane: AbstractProjectViewPane) : DnDSource {
  abstract fun getName(bean: DnDDragStartBean): String?

  protected abstract fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?)
}
