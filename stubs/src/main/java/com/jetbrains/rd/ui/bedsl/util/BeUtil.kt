// Stand-in for the host platform: control model helpers (the UI scale is 1 here).
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.ui.scale.JBUIScale

object BeUtil {
  @JvmStatic fun toBePosition(position: com.intellij.openapi.ui.popup.Balloon.Position?): com.jetbrains.rd.ide.model.BePopupPosition? = when (position) {
    com.intellij.openapi.ui.popup.Balloon.Position.below -> com.jetbrains.rd.ide.model.BePopupPosition.Below
    com.intellij.openapi.ui.popup.Balloon.Position.above -> com.jetbrains.rd.ide.model.BePopupPosition.Above
    com.intellij.openapi.ui.popup.Balloon.Position.atLeft -> com.jetbrains.rd.ide.model.BePopupPosition.Left
    com.intellij.openapi.ui.popup.Balloon.Position.atRight -> com.jetbrains.rd.ide.model.BePopupPosition.Right
    null -> null
  }

  @JvmStatic fun descale(value: Int): Int = value / JBUIScale.scale(1).coerceAtLeast(1)
}
