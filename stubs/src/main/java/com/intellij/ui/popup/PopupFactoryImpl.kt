// Stand-in for the host platform: the popup factory and the editor key of an anchored popup position.
package com.intellij.ui.popup

import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.util.Key

class PopupFactoryImpl {
  companion object {
    @JvmField val ANCHOR_POPUP_POSITION: Key<VisualPosition> = Key.create("popup.anchor.position")
  }
}
