// Stand-in for the host platform: the rd models of a client-rendered balloon, its settings and its position contexts.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

enum class BePopupPosition { Below, Above, Left, Right }

open class BePopupPositionContext(val position: BePopupPosition?)

class BePopupPositionEditorContext(val editorId: TextControlId, position: BePopupPosition?) : BePopupPositionContext(position)

data class BeEditorAnchor(val line: Int, val column: Int, val leansForward: Boolean)

class BePopupPositionEditorAnchorContext(val anchor: BeEditorAnchor, val editorId: TextControlId, position: BePopupPosition?) :
  BePopupPositionContext(position)

class BePopupPositionEditorGutterContext(val line: Int, val editorId: TextControlId, position: BePopupPosition?) :
  BePopupPositionContext(position)

class BeBalloonSettings(val title: String?)

class BeBalloon(val content: BeControl, val settings: BeBalloonSettings) {
  val context: Property<BePopupPositionContext?> = Property(null)
  val hideWithResult: Signal<Boolean> = Signal()
  val updateLayout: Signal<Unit> = Signal()
}

/** The popup part of a client's UI model. */
class BePopupUiModel {
  val beBalloons: ViewableMap<Int, BeBalloon> = ViewableMap()
}
