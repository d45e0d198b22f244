// Stand-in for the host platform: a component drags start from.
package com.intellij.ide.dnd

import java.awt.Point

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean
  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?
}
