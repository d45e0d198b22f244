// Stand-in for the host platform: a drag-and-drop in progress.
package com.intellij.ide.dnd

import java.awt.Point

interface DnDEvent {
  val attachedObject: Any?
  val action: DnDAction?
  val point: Point?
}
