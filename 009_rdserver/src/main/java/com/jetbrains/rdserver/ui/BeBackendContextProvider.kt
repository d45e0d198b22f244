/*
 * Gives a context only for points whose original component is an editor component with a
 * synchronized text control, and null for all other points.
 */
package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.rd.ide.model.BePopupPosition
import com.jetbrains.rd.ide.model.BePopupPositionContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rdserver.editors.textControlId

// Where on the client a point of a host component is
object BeBackendContextProvider {
  fun getPointContext(session: ClientAppSession, point: RelativePoint, position: BePopupPosition?): BePopupPositionContext? {
    val component = point.originalComponent as? EditorComponentImpl ?: return null
    val id = component.editor.textControlId ?: return null
    // The point's coordinates are not sent, only the control id and the requested position.
    return BePopupPositionEditorContext(id, position)
  }
}
